package com.zenrivio.activityplugins;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivio.app.ActivityPlugin;
import com.zenrivio.app.ActivityPluginFactory;
import com.zenrivio.app.BaseActivityPlugin;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;

/**
 * Adds the notifications item to the action bar group of each activity's options menu and opens
 * the notifications screen from it. It keeps no state, so the factory gives every activity the
 * same instance, unless the activity carries NotificationsMenuPluginExclusion.
 */
public class NotificationsMenuPlugin extends BaseActivityPlugin implements ActivityPluginFactory {
	public NotificationsMenuPlugin(Context context, AttributeSet attrs) {
	}

	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		return (activity instanceof NotificationsMenuPluginExclusion) ? null : this;
	}

	@Override
	public boolean onCreateOptionsMenu(Activity activity, Menu menu) {
		menu.add(R.id.actionbar_menugroup, R.id.menu_notifications,
				activity.getResources().getInteger(R.integer.menu_notifications),
				R.string.menu_notifications).setIcon(R.drawable.ic_menu_notifications);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(Activity activity, int featureId, MenuItem item) {
		if (R.id.menu_notifications == item.getItemId()) {
			try {
				activity.startActivity(InternalIntent.get(activity, InternalIntent.ACTION_NOTIFICATIONS));
				return true;
			} catch (Exception e) {
				Tracer.d("NotificationsMenuPlugin", "onMenuItemSelected", e);
			}
		}
		return false;
	}
}
