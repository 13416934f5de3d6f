package com.zenrivio.activityplugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.app.ActivityPlugin;
import com.zenrivio.app.ActivityPluginFactory;
import com.zenrivio.app.BaseActivityPlugin;

/**
 * Hands each activity to EasyTracker, so its events are sent, and tracks the activity's views.
 * It keeps no state, so the factory gives every activity the same instance, unless the activity
 * carries AnalyticsTrackingPluginExclusion.
 */
public class AnalyticsTrackingPlugin extends BaseActivityPlugin implements ActivityPluginFactory {
	public AnalyticsTrackingPlugin(Context context, AttributeSet attrs) {
	}

	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		return (activity instanceof AnalyticsTrackingPluginExclusion) ? null : this;
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		EasyTracker.getTracker().setContext(activity);
	}

	@Override
	public void onStart(Activity activity) {
		EasyTracker.getTracker().trackActivityStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		EasyTracker.getTracker().trackActivityStop(activity);
	}
}
