/*
 * Handles a broadcast carrying a "referrer" extra: it URL-decodes the extra, splits it into query
 * parameters and logs the utm_ values. When utm_content holds JSON, its eula, bid and b_url
 * entries are stored in the private "Analytics" preferences file, and eula is also passed to
 * Eula.setEula. Afterwards a ParsingResetTask is handed to BackgroundWorker, which reads this
 * receiver's context field, so that field must be set first.
 */
package com.zenrivio.analytics.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.stringer.fragments.Eula;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReceiver extends BroadcastReceiver {
	/**
	 * Package-visible so ParsingResetTask can read it; assigned at the start of every onReceive.
	 */
	Context context;
	private String referrer;
	public static final String Analytics_File = "Analytics";
	public static final String PRODUCT_ISP = "ISP";
	public static final String PRODUCT_MAA = "MAA";
	/**
	 * These keys are read from the utm_content JSON and reused as keys in the preferences file.
	 */
	public static final String EULA = "eula";
	public static final String Branding_ID = "bid";
	public static final String BRANDING_URL = "b_url";
	
	public static final String FORCE_TABLET = "force_tablet";
	public static final String FORCE_PHONE = "force_phone";
	public static final String Install_ID = "iid";

	// Splits the query into key/value pairs
	private static HashMap<String, String> parseQuery(String query,String paramDelimiter, String delimiter) {
	    // A piece whose split gives an odd number of parts stores nothing; a two-part piece maps
	    // part 0 to part 1. For example "utm_source=x&a=b=c&flag" gives only {utm_source=x}, and a
	    // repeated key keeps its last value.
	    HashMap<String, String> map = new HashMap<String, String>();
	    String[] pairs = query.split(delimiter);
	    for (String pair : pairs) {
	        String[] keyValue = pair.split(paramDelimiter);
	        if( (keyValue.length % 2) == 0) {
		        for (int i = 0; i < keyValue.length/2 ; i+=2) {
		        	map.put(keyValue[i], keyValue[i+1]);
		        }
	        }
	    }
	    return map;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Tracer.d("AnalyticsReceiver"," Action: " + intent.getAction());
		// Now get the DataUri
		Tracer.d("AnalyticsReceiver"," DataString: "+ intent.getDataString());
		// Now get the Intent
		Tracer.d("AnalyticsReceiver", " Intent: "+ intent.toString());
		// Now get extras
		Tracer.d("AnalyticsReceiver", " Referrer: "+ intent.getStringExtra("referrer"));
		// decoding
		try {

			if (intent.getStringExtra("referrer") != null)
				Tracer.d("AnalyticsReceiver"," URL Decoded " + URLDecoder.decode(intent.getStringExtra("referrer"), "UTF-8"));

		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		referrer = intent.getStringExtra("referrer");
		try
		{
			if (referrer != null)
				referrer = URLDecoder.decode(referrer, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			Tracer.e("AnalyticsReceiver", "Exception ", e);
		}
		// now parse the string and get refferer
		// all we need is utm_source, utm_medium, utm_content and utm_campaign
		try {
			// With no referrer extra, referrer is null, so the split throws and the outer catch
			// logs it; the reset task is then not submitted.
			HashMap<String, String> myMap = parseQuery(referrer, "=", "&");

			// An empty map only logs; the stored preferences are untouched and the reset task
			// still runs.
			if(myMap.size() <= 0){
				Tracer.d("AnalyticsReceiver","something wrong in google Analytic data");
			}
			else{
				String source = myMap.get("utm_source");
				String medium = myMap.get("utm_medium");
				String content = myMap.get("utm_content");

				String campaign = myMap.get("utm_campaign");

				Tracer.d("utm_source", source);
				Tracer.d("utm_medium", medium);
				Tracer.d("utm_content", content);
				Tracer.d("utm_campaign", campaign);
		

				SharedPreferences sharedPreferences = context.getSharedPreferences(Analytics_File, Context.MODE_PRIVATE);
				// Wipes every earlier entry so values from a previous referral cannot mix with the
				// new ones.
				sharedPreferences.edit().clear().commit();
		
				if (!TextUtils.isEmpty(content)) {
					Tracer.d("content ", content);
					try {
						// Content that is not a JSON object throws and is ignored, leaving the
						// file empty after the clear.
						JSONObject jsonRootObject = new JSONObject(content);

						Tracer.d("AnalyticsReceiver ",jsonRootObject.toString());

						try
						{

							boolean eula=false;
							// getInt throws when eula is absent or not numeric, skipping both
							// writes; 1 yields true, any other number false, saved as "true" or
							// "false".
							int eulaInt = jsonRootObject.getInt(AnalyticsReceiver.EULA);
							if (eulaInt == 1)
							{
								eula= true;
							}		
							Eula.setEula(this.context, eula);
							sharedPreferences.edit().putString(AnalyticsReceiver.EULA, Boolean.toString(eula)).commit();
						}
						catch (JSONException e)
						{
							// if No eula key parameter then let go normal process 
						}

						Tracer.d("AnalyticsReceiver","Branding_ID = "+ jsonRootObject.optString(AnalyticsReceiver.Branding_ID, ""));
						// optString falls back to an empty value, so both keys are written
						// whenever the JSON parses.
						sharedPreferences.edit().putString(AnalyticsReceiver.Branding_ID, jsonRootObject.optString(AnalyticsReceiver.Branding_ID,"")).commit();
						sharedPreferences.edit().putString(AnalyticsReceiver.BRANDING_URL, jsonRootObject.optString(AnalyticsReceiver.BRANDING_URL,"")).commit();
						

					} catch (JSONException e) {

					}

				
				}
			}

			// Clear the analytics parsing flag in the background
			BackgroundWorker.submit(new ParsingResetTask(this));

		}
		catch (Exception e) {
			Tracer.e("AnalyticsReceiver", "Exception ", e);
		}

	}
}
