package com.zenrivio.app;

import android.app.Activity;

import com.zenrivio.inflater.Inflatable;

/**
 * Makes one kind of activity plugin. Factories are the items of the activity plugin service.
 */
public interface ActivityPluginFactory extends Inflatable {
	/**
	 * @return the plugin for the activity, or null when the activity takes none
	 */
	ActivityPlugin createPlugin(Activity activity);
}
