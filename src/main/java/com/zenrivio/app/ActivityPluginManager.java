package com.zenrivio.app;

import android.app.Activity;

/**
 * The activity plugin service: builds the plugin of each BaseActivity.
 */
public interface ActivityPluginManager {
	/**
	 * @return the plugin for the activity, or null when there is none
	 */
	ActivityPlugin createPlugin(Activity activity);
}
