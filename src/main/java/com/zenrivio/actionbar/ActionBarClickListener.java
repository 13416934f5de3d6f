package com.zenrivio.actionbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Handles clicks on the action bar's home icon and title.
 */
final class ActionBarClickListener implements View.OnClickListener {
	final ActionBarActivityPluginBase plugin;

	/**
	 * Instantiates a new action bar click listener.
	 * 
	 * @param plugin
	 *            the plugin
	 */
	ActionBarClickListener(ActionBarActivityPluginBase plugin) {
		this.plugin = plugin;
	}

	@Override
	@SuppressLint("InlinedApi")
	public final void onClick(View v) {
		Activity activity = plugin.mActivity.get();
		if (null != activity) {
			/** go to the home screen */
			if (new LicenseManagerDelegate(activity).isUserActivated()) {
				// A synthetic item with the home id goes through onMenuItemSelected, so it reaches
				// the same home handling as the menu. This happens only for activated users.
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new ActionBarMenuItem(activity, ""));
			}

			/** count the click for debug logging */
			ActionBarActivityPluginBase.handleDebugLoggingClick(activity);
		}
	}
}
