package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.view.View;

import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * A pane fragment that owns a premium label.
 * The fragment sets visibility of the premium label to VISIBLE when
 * <ul>
 * <li>the configuration shows freemium features
 * <li>the subscription type is neither of the two excluded types
 * <li>the feature that is implemented by the fragment is premium
 * </ul>
 * Classes that extend the class decide through isFeaturePremium()
 * whether the feature is premium.
 */
public class SubPaneFragment extends PaneFragment implements LicenseObserver {
	/**
	 * Reused for every update so that license callbacks from any thread run onPremiumChanged() on
	 * the UI thread.
	 */
	private final Runnable premiumRunnable = new SubPanePremiumRunnable(this);

	/**
	 * Perform some simple back actions.<br>
	 * This method currently do only the back work in UI layer by calling
	 * {@link Activity#onBackPressed()}. So take care of the conditions
	 * under which the method can be used.
	 */
	public void finish() {
		// Does nothing when the fragment is not attached to an activity.
		if(isAdded()) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void onLicenseChanged() {
		updatePremium();
	}

	/**
	 * Checks visibility of the premium label.
	 */
	protected void onPremiumChanged() {
		// Requires an attached fragment with a view. Otherwise the label is left as it is.
		if(isAdded() && getView() != null) {
			View label = getView().findViewById(R.id.premium_label);
			if(label != null) {
				ConfigManager config = ConfigManager.getInstance(getActivity());
				boolean show = false;
				if(config.showFreemiumFeature(1)) {
					LicenseManager lmd = new LicenseManagerDelegate(getActivity());
					show = lmd.getSubscriptionType() != 3 &&
							lmd.getSubscriptionType() != 4 &&
							isFeaturePremium();
				}
				label.setVisibility(show? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The observer is registered here and removed in onStop(). The immediate call syncs the
		// label with the current license.
		LicenseManagerDelegate lmd = new LicenseManagerDelegate(getActivity());
		lmd.registerLicenseObserver(this);
		onLicenseChanged();
	}

	@Override
	public void onStop() {
		super.onStop();

		LicenseManagerDelegate lmd = new LicenseManagerDelegate(getActivity());
		lmd.unregisterLicenseObserver(this);
	}

	protected void updatePremium() {
		Activity activity = getActivity();
		// A detached fragment skips the update. onStart() refreshes it again later.
		if(activity != null) {
			activity.runOnUiThread(premiumRunnable);
		}
	}
}
