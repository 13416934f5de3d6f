/*
 * Action-bar support built on a custom window title. The title feature is requested before
 * creation and its layout installed after, and items in the action-bar menu group are moved from
 * the options menu into a MenuBar widget. Clicks on that bar go to the activity first and, if it
 * does not handle them, to the item itself.
 */
package com.zenrivio.actionbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CompatibilityUtils;
import com.zenrivio.widget.MenuBar;

import java.lang.reflect.Method;

public class ActionBarActivityPluginDonut extends ActionBarActivityPluginBase implements MenuBar.OnMenuClickListener {
	private MenuBar menuBar;

	@Override
	public void onDestroy(Activity activity) {
		if (null != menuBar) {
			menuBar.setOnMenuClickListener((MenuBar.OnMenuClickListener) null);
		}
	}

	@Override
	public void onMenuItemClick(MenuItem item) {
		Activity activity = mActivity.get();
		// If the activity does not handle the item, the item's own non-public invoke method is
		// called by reflection; any failure there is only logged.
		if (null != activity && activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)) {
			/** has handle the action */
		} else {
			/** fall back to the menu item's own invoke() handler */
			try {
				Method m = item.getClass().getDeclaredMethod("invoke");
				m.setAccessible(true);
				m.invoke(item);
			} catch (Exception e) {
				Tracer.w("ActionBarActivityPluginDonut", "onMenuItemClick()", e);
			}
		}
	}

	@Override
	public void onPostCreate(Activity activity, Bundle savedInstanceState) {
		// Must follow the FEATURE_CUSTOM_TITLE request made in onPreCreate.
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar);

		/** get menu bar */
		menuBar = (MenuBar) activity.findViewById(R.id.actionbar_menubar);
		if (null != menuBar) {
			menuBar.setOnMenuClickListener(this);
		}

		// Requests a fresh preparation of the options menu so that onPrepareOptionsMenu fills the
		// menu bar.
		CompatibilityUtils.invalidateOptionsMenu(activity);

		super.onPostCreate(activity, savedInstanceState);
	}

	@Override
	public void onPreCreate(Activity activity, Bundle savedInstanceState) {
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		super.onPreCreate(activity, savedInstanceState);
	}

	@Override
	public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
		if (null != menuBar) {
			menuBar.beginPrepareMenu();
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				// Group items are hidden in the options menu and handed to the bar between the
				// begin and end calls, so they appear only in the bar.
				if (R.id.actionbar_menugroup == item.getGroupId()) {
					item.setVisible(false);
					menuBar.prepareMenu(item);
				}
			}
			menuBar.endPrepareMenu();
		}

		return super.onPrepareOptionsMenu(activity, menu);
	}
}
