package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An activity plugin that does nothing: subclasses override only the callbacks they need.
 */
public class BaseActivityPlugin implements ActivityPlugin {
	@Override
	public void onApplyThemeResource(Activity activity, Resources.Theme theme, int resid, boolean first) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public boolean onCreateOptionsMenu(Activity activity, Menu menu) {
		return false;
	}

	@Override
	public boolean onCustomBackPressed() {
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onLowMemory(Activity activity) {
	}

	@Override
	public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
		return false;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onOptionsMenuClosed(Activity activity, Menu menu) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onPostResume(Activity activity) {
	}

	@Override
	public void onPreCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
		return false;
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onTitleChanged(Activity activity, CharSequence title, int color) {
	}

	@Override
	public void onUserInteraction(Activity activity) {
	}

	@Override
	public void onUserLeaveHint(Activity activity) {
	}
}
