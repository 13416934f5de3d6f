/*
 * Settings entry screen built on the two-pane base. It counts how many counted sub panes were
 * opened, keeps that count across recreation, and uses it to decide when back may pop rather than
 * finish. A sub action taken from the launching or a new intent is held until onStart, where it
 * selects the matching main-pane entry.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.fragment.toolkit.CapabilityNamed;
import com.zenrivio.resources.R;

/**
 * This is an entry page for user to enter the setting panel.
 * 1. In two-pane layout, the left side is a list view for user to select.
 *    Selecting an item will go on to the sub panel (a fragment).
 * 2. In one-pane layout, go back to this page for any sub panel pop.
 */
public class SettingsActivity extends TwoPaneActivity {

	public static final String DONT_COUNT_LEVEL = "DONT_COUNT_LEVEL_PREF";

	/**
	 * Raised for each attached CapabilityNamed sub pane whose name is not DONT_COUNT_LEVEL, and
	 * saved in the instance state.
	 */
	private int subPaneCount = 0;
	private String pendingSubAction;

	@Override
	protected boolean allowBack() {
		// In one-pane layout any counted sub pane allows back. Otherwise more than one back-stack
		// entry is needed, one more than the base class asks, so with a single entry back finishes
		// instead of popping.
		if (!isTwoPane() && subPaneCount > 0) {
			return true;
		}
		FragmentManagerEx fmx = getFragmentManagerEx();
		return fmx.getBackStackEntryCount() > 1;
	}

	protected String getSubAction(Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return null;
		}

		// Returns on the first pass the text after the last dot, so "a.b.general" gives "general";
		// an action with no dot gives null.
		for (int i = action.lastIndexOf('.'); i >= 0; i = action
				.lastIndexOf('.')) {
			return action.substring(i + 1);
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_screen);
		View view = findViewById(R.id.pageTitle);
		if(view != null && view instanceof TextView) {
			((TextView)view).setText(R.string.menu_settings);
		}

		if (savedInstanceState == null) 
		{
			// Not read on recreation, so a restored screen does not select again.
			pendingSubAction = getSubAction(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		pendingSubAction = getSubAction(intent);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Checked after the base step, which may already have selected a default sub pane; the
		// sub-pane view is hidden only if none is showing.
		if (isTwoPane() && !isShowingSubPane()) {
			View subPaneView = findViewById(R.id.subPane);
			if (null != subPaneView) {
				subPaneView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to the current count when the key is missing.
		subPaneCount = savedInstanceState.getInt("mfe:settings:switch_sub",
				subPaneCount);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("mfe:settings:switch_sub", subPaneCount);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (pendingSubAction != null) {
			FragmentHolder fragmentHEx = getMainEntryByName(pendingSubAction);
			if (fragmentHEx != null) {
				// Set to -1 so that a single counted sub-pane attach after this selection brings
				// it to 0, leaving back to the back-stack check.
				subPaneCount = -1;
				setSelected(pendingSubAction);
			}
			pendingSubAction = null;
		}
	}

	@Override
	protected void onSubPaneFragmentAttach(FragmentHolder fragmentHEx) {
		super.onSubPaneFragmentAttach(fragmentHEx);

		if (fragmentHEx != null) {
			FragmentEx fragmentEx = (FragmentEx) fragmentHEx.get();
			if (fragmentEx instanceof CapabilityNamed) {
				// Calling equals on the constant means a null name is counted rather than
				// throwing.
				if (!DONT_COUNT_LEVEL
						.equals(((CapabilityNamed) fragmentEx).getName())) {
					subPaneCount++;
				}
			}
		}
	}
}
