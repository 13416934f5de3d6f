package com.zenrivio.actionbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.zenrivio.app.ActivityPlugin;
import com.zenrivio.app.ActivityPluginFactory;

/**
 * Gives each activity the action bar plugin of its platform, unless it carries
 * ActionBarPluginExclusion.
 */
public class ActionBarActivityPluginFactory implements ActivityPluginFactory {
	public ActionBarActivityPluginFactory(Context context, AttributeSet attrs) {
	}

	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		if (activity instanceof ActionBarPluginExclusion) {
			return null;
		}
		return (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT)
				? new ActionBarActivityPluginHoneycomb() : new ActionBarActivityPluginDonut();
	}
}
