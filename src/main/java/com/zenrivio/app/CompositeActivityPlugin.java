/*
 * Passes each activity callback to the plugins in the order they were added, so several plugins
 * act as one ActivityPlugin. Lifecycle and notification callbacks reach every plugin. The menu
 * create and prepare calls OR the results and still call every plugin. Back-press handling and
 * menu-item selection stop at the first plugin that returns true, so later plugins never see an
 * event already consumed. Plugins are only appended; none are removed here.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.LinkedList;

final class CompositeActivityPlugin
implements ActivityPlugin {

	/**
	 * Kept in insertion order; duplicates are allowed, so a plugin added twice gets every callback
	 * twice.
	 */
	private final LinkedList<ActivityPlugin> plugins = new LinkedList<ActivityPlugin>();

	/**
	 * Adds a plugin; null is ignored.
	 * @param plugin
	 */
	public final void addPlugin(ActivityPlugin plugin) {
		// Dropping null here means the dispatch loops never meet a null element.
		if (plugin != null) {
			plugins.add(plugin);
		}
	}

	@Override
	public final void onApplyThemeResource(Activity activity, Resources.Theme theme, int resid, boolean first) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onApplyThemeResource(activity, theme, resid, first);
		}
	}

	@Override
	public final void onConfigurationChanged(Activity activity, Configuration newConfig) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onConfigurationChanged(activity, newConfig);
		}
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onCreate(activity, savedInstanceState);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Activity activity, Menu menu) {
		// The non-short-circuit |= keeps calling every plugin after one returns true, so each adds
		// its items; with no plugins the result is false.
		boolean result = false;
		for (ActivityPlugin plugin : plugins) {
			result |= plugin.onCreateOptionsMenu(activity, menu);
		}
		return result;
	}

	@Override
	public final boolean onCustomBackPressed() {
		for (ActivityPlugin plugin : plugins) {
			// The first plugin that consumes the event ends the loop, e.g. A returns false, B
			// returns true: A and B are called, C is skipped, true is returned.
			if (plugin.onCustomBackPressed() == true) {
				return true;
			}
		}
		// Reached when no plugin consumed the back press, including when the list is empty.
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onDestroy(activity);
		}
	}

	@Override
	public void onLowMemory(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onLowMemory(activity);
		}
	}

	@Override
	public final boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
		for (ActivityPlugin plugin : plugins) {
			// The same first-true-wins rule as onCustomBackPressed: later plugins never see an
			// item already handled.
			if (plugin.onMenuItemSelected(activity, featureId, item) == true) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onNewIntent(activity, intent);
		}
	}

	@Override
	public void onOptionsMenuClosed(Activity activity, Menu menu) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onOptionsMenuClosed(activity, menu);
		}
	}

	@Override
	public void onPause(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onPause(activity);
		}
	}

	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onPostCreate(activity, savedInstanceState);
		}
	}

	@Override
	public void onPostResume(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onPostResume(activity);
		}		
	}

	@Override
	public void onPreCreate(Activity activity, Bundle savedInstanceState) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onPreCreate(activity, savedInstanceState);
		}
	}

	@Override
	public final boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
		// The same OR rule as onCreateOptionsMenu: every plugin prepares the menu, and any true
		// makes the result true.
		boolean result = false;
		for (ActivityPlugin plugin : plugins) {
			result |= plugin.onPrepareOptionsMenu(activity, menu);
		}
		return result;
	}

	@Override
	public void onRestart(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onRestart(activity);
		}
	}

	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onRestoreInstanceState(activity, savedInstanceState);
		}
	}

	@Override
	public void onResume(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onResume(activity);
		}		
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onSaveInstanceState(activity, outState);
		}
	}

	@Override
	public void onStart(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onStart(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onStop(activity);
		}
	}

	@Override
	public void onTitleChanged(Activity activity, CharSequence title, int color) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onTitleChanged(activity, title, color);
		}	
	}

	@Override
	public void onUserInteraction(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onUserInteraction(activity);
		}
	}

	@Override
	public void onUserLeaveHint(Activity activity) {
		for (ActivityPlugin plugin : plugins) {
			plugin.onUserLeaveHint(activity);
		}
	}

};
