package com.zenrivio.heartbleed;

import android.content.Context;
import android.net.Uri;

import com.zenrivio.resources.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Checks the sites in the supported browsers' history through the heartbleed-check web service,
 * whose base URL is the string heartbleed_check_url. Call scan() off the UI thread; afterwards
 * urlsByPackage holds, per browser package, only the vulnerable URLs.
 */
public class BowserScanner {

	interface CheckService {
		@GET("/check")
		String check(@Query("host") String host);
	}

	final HashMap<String, ArrayList<String>> urlsByPackage = new HashMap<String, ArrayList<String>>();
	private final Context context;
	private final CheckService service;

	public BowserScanner(Context context) {
		this.context = context.getApplicationContext();
		service = new RestAdapter.Builder()
				.setEndpoint(context.getString(R.string.heartbleed_check_url))
				.setConverter(new ResponseBodyConverter(this))
				.setRequestInterceptor(new ScannerRequestInterceptor(this))
				.build().create(CheckService.class);
	}

	public void scan() {
		for (DeviceBrowser.SupportedBrowserEnum b : DeviceBrowser.SupportedBrowserEnum.values()) {
			urlsByPackage.put(b.getPkgName(), DeviceBrowser.getHistoryUrls(context, b));
		}
		new BrowserScanTask(this).run();
	}

	/**
	 * The host (and port, when the URL names one) the service is asked to check.
	 */
	String generateRequest(String pkgName, String url) {
		final Uri uri = Uri.parse(url);
		return uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
	}

	boolean isVulnerable(String req) {
		return "vulnerable".equals(service.check(req));
	}
}
