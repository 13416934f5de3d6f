package com.zenrivio.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

/**
 * The delegate class of the activity plugin manager
 */
public class ActivityPluginManagerDelegate implements ActivityPluginManager {
	
	private ActivityPluginManager implementation;
	
	/**
	 * The constructor of the activity plugin manager delegate
	 * @param context the application context
	 */
	public ActivityPluginManagerDelegate(Context context) {
		implementation = (ActivityPluginManager)
			Framework.getInstance(context).getService("mfe.activity_plugin");
		if(implementation == null) {
			Tracer.w("ActivityPluginManagerDelegate", "Implementation not found.");
		}
	}
	
	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		ActivityPlugin plugin = null;
		if(implementation != null) {
			plugin = implementation.createPlugin(activity);
		} else if(Tracer.isLoggable("ActivityPluginManagerDelegate", Log.WARN)) {
			Tracer.w("ActivityPluginManagerDelegate", "Returng null");
		}
		return plugin;
	}

}
