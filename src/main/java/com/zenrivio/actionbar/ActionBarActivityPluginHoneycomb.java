/*
 * Action-bar support built on the platform action bar with a custom view. The divider in that view
 * is shown only while the view is narrower than its parent, which is tracked by a layout-change
 * listener added in onCreate and removed in onDestroy. Items in the action-bar menu group are
 * always shown as actions.
 */
package com.zenrivio.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.zenrivio.resources.R;

public class ActionBarActivityPluginHoneycomb extends ActionBarActivityPluginBase implements
		View.OnLayoutChangeListener {
	private View actionBarView = null;

	View dividerView = null;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		ActionBar actionBar = activity.getActionBar();
		if (null != actionBar) {
			/** set custom view */
			actionBar.setCustomView(R.layout.actionbar);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			/** get the custom action bar frame */
			View view = actionBar.getCustomView();
			if (null != view) {
				dividerView = view.findViewById(R.id.actionbar_divider);
				// The listener is attached only when a divider exists, so onLayoutChange can use
				// dividerView without a null check.
				if (null != dividerView) {
					/** add layout change listener */
					(actionBarView = view).addOnLayoutChangeListener(this);
				}
			}
		}

		super.onCreate(activity, savedInstanceState);
	}

	@Override
	public void onDestroy(Activity activity) {
		if (null != actionBarView) {
			actionBarView.removeOnLayoutChangeListener(this);
			// Clearing both fields also makes a layout runnable that is still pending do nothing.
			actionBarView = null;
			dividerView = null;
		}

		super.onDestroy(activity);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		/** show the divider only when the custom view is narrower than its parent */
		final ViewParent parent = v.getParent();
		if (null != parent && parent instanceof View) {
			// With a parent 480 pixels wide, right 400 makes the divider VISIBLE and right 480
			// makes it GONE.
			int visibility = (right < ((View) parent).getWidth()) ? View.VISIBLE : View.GONE;
			// Acting only on a change keeps each layout pass from requesting another. The layout
			// request is posted rather than made inline because this runs during layout, and the
			// runnable checks dividerView again because onDestroy may clear it first.
			if (visibility != dividerView.getVisibility()) {
				/** change the visibility of the divider */
				dividerView.setVisibility(visibility);

				/** request layout */
				dividerView.postDelayed(new ActionBarLayoutRequestRunnable(this), 0);
			}
		}
	}

	@Override
	public void onPreCreate(Activity activity, Bundle savedInstanceState) {
		activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);

		super.onPreCreate(activity, savedInstanceState);
	}

	@Override
	public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
		/** always show the action bar group's menu items as actions */
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			if (R.id.actionbar_menugroup == item.getGroupId()) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				// Disabled items in the group are hidden rather than shown greyed out.
				item.setVisible(item.isEnabled());
			}
		}

		return super.onPrepareOptionsMenu(activity, menu);
	}
}
