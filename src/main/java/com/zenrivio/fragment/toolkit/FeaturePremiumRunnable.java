/*
 * Runnable that calls the FeatureFragment's onPremiumChanged when run, for example when posted.
 */
package com.zenrivio.fragment.toolkit;

final class FeaturePremiumRunnable implements Runnable {
	final FeatureFragment fragment;

	FeaturePremiumRunnable(FeatureFragment fragment) {
		this.fragment = fragment;
	}	

	@Override
	public final void run() {
		fragment.onPremiumChanged();
	}
}
