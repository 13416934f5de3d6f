package com.zenrivio.activitystack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The live activities of the application, oldest first. A session starts when the first activity
 * is created and ends when the last one is destroyed.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
	private static ActivityStack instance = null;

	private final LinkedList<Activity> activities = new LinkedList<Activity>();
	private long sessionStartTime = 0;

	public static synchronized ActivityStack getInstance(Context context) {
		if (null == instance) {
			instance = new ActivityStack();
			((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	private ActivityStack() {
	}

	/**
	 * Finishes every live activity that the selector picks.
	 */
	public void finishActivities(ActivitySelectors.Selector selector) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing() && selector.select(activity)) {
				activity.finish();
			}
		}
	}

	/**
	 * @return when the current session started, or 0 when none has
	 */
	public long getSessionStartTime() {
		return sessionStartTime;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if (activities.isEmpty()) {
			sessionStartTime = System.currentTimeMillis();
		}
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
		if (activities.isEmpty()) {
			sessionStartTime = 0;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
