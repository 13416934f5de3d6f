/*
 * Runnable that calls the SubPaneFragment's onPremiumChanged; updatePremium posts it to the UI
 * thread.
 */
package com.zenrivio.fragment.toolkit;

final class SubPanePremiumRunnable implements Runnable {
	final SubPaneFragment fragment;

	SubPanePremiumRunnable(SubPaneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.onPremiumChanged();
	}
}
