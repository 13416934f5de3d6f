/*
 * Shared behaviour for action-bar activity plugins. It keeps the activity weakly, wires the custom
 * home and title views to a click listener, sends the home menu item to a cached home intent, and
 * copies the activity title into the title view. Clicks on those views go through
 * ActionBarClickListener, which calls handleDebugLoggingClick to count taps toward toggling debug
 * logging. onCreate must run before any click, because the listener reads mActivity.
 */
package com.zenrivio.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.app.BaseActivityPlugin;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.FileLogger;
import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.DebugLoggingUtils;

import java.lang.ref.WeakReference;

public abstract class ActionBarActivityPluginBase extends BaseActivityPlugin {
	private final View.OnClickListener clickListener = new ActionBarClickListener(this);

	private static Intent homeIntent = null;

	/**
	 * Held weakly so the plugin does not keep a destroyed activity reachable; readers must
	 * null-check get().
	 */
	protected WeakReference<Activity> mActivity;

	/** Counts action bar clicks for debug logging and shows a toast once the configured click count is reached. */
	static void handleDebugLoggingClick(Context context) {
		if (StateManager.getInstance(context).isDebugLoggingEnabled()) {
			// The threshold is read and the timer alarm registered only on the first click of a
			// run, when the counter is zero.
			if (DebugLoggingUtils.getClicksCount() == 0) {
				clicksThreshold = StateManager.getInstance(context).getNumberOfClicks();
				DebugLoggingUtils.registerAlarmForClicksTimer(context);
			}
			DebugLoggingUtils.increaseCounter();
			Tracer.d("ActionBarActivityPlugin", "DL, current click count = "
					+ DebugLoggingUtils.getClicksCount());
			// Equality means only the click that reaches the threshold shows a toast; with a
			// threshold of 5 the fifth click does and the sixth does not.
			if (DebugLoggingUtils.getClicksCount() == clicksThreshold) {
				int resid;
				// The toast says logging is enabled when production logging is currently off, and
				// stopped when it is on.
				if (!FileLogger.isProductionLoggingEnabled()) {
					resid = R.string.toast_logging_enabled;
				} else {
					resid = R.string.toast_logging_stopped;
				}
				// Posted through UIThreadHandler so the toast is shown on the UI thread.
				UIThreadHandler.runOnUIThread(new ActionBarToastRunnable(context, resid));
			}
		}
	}

	/**
	 * Builds the home intent once and caches it in a static field; synchronized so that concurrent
	 * first calls build it only once. The flags bring an existing home activity to the top and
	 * clear the activities above it.
	 */
	private static synchronized void initHomeIntent(Context context) {
		if (null == homeIntent) {
			homeIntent = InternalIntent.get(context, "mcafee.intent.action.main").setFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	/**
	 * Shared by all plugin instances and reset on each first click of a run.
	 */
	static long clicksThreshold = 0;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			/** Go to the home screen */
			initHomeIntent(activity);
			try {
				activity.startActivity(homeIntent);
				return true;
			} catch (Exception ex) {
				if (Tracer.isLoggable("ActionBarActivityPlugin", Log.DEBUG)) {
					Tracer.d("ActionBarActivityPlugin", "onMenuItemSelected", ex);
				}
			}
		}
		return false;
	}

	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
		View view = activity.findViewById(R.id.actionbar_home);
		if (null != view) {
			view.setOnClickListener(clickListener);
		}

		view = activity.findViewById(R.id.actionbar_title);
		if (null != view) {
			view.setOnClickListener(clickListener);
		}

		onTitleChanged(activity, activity.getTitle(), activity.getTitleColor());
	}

	@Override
	public void onTitleChanged(Activity activity, CharSequence title, int color) {
		View view = activity.findViewById(R.id.actionbar_title);
		if (null != view && view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}
}
