/*
 * Context menu fragment whose item appears only when ConfigManager allows the help option.
 * Selecting it opens the internal help activity and passes the inherited mAttrContext along.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.toolkit.ContextMenuFragment;
import com.zenrivio.wsstorage.ConfigManager;

public class HelpMenu extends ContextMenuFragment {

	/**
	 * Extra key that carries mAttrContext to the help screen.
	 */
	public static final String HELP_CONTEXT = "HELP_CONTEXT";

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(ConfigManager.getInstance(this.getActivity()).shouldShowHelpOption()) {
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public boolean takeAction() {
		boolean rv = false;
		// A null context does nothing and returns false.
		if(null != mAttrContext) {
			// Only the context "AA", compared ignoring case, also records an analytics event
			// before launching.
			if (mAttrContext.equalsIgnoreCase("AA")) {
				EasyTracker.getTracker().trackEvent(
						"App Reputation",
						"Privacy Help button clicked",
						"Help Content launched for Privacy",
						0L);
			}
			// setFlags replaces any flags on the intent with REORDER_TO_FRONT, which brings a
			// running help activity forward instead of stacking a new one. A failure such as no
			// matching activity is logged at debug level and leaves the result false.
			try {
				Activity activity  = getActivity();
				activity.startActivity(InternalIntent.get(activity, InternalIntent.ACTION_HELP).
						putExtra(HELP_CONTEXT, mAttrContext).
						setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
				rv = true;
			} catch(Exception e) {
				if (Tracer.isLoggable("HelpMenu", Log.DEBUG)) {
					Tracer.d("HelpMenu", "onMenuItemSelected", e);
				}
			}
		}
		return rv;
	}

}
