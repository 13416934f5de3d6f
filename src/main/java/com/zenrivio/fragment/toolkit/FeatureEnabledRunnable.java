/*
 * Runnable that passes the fragment's enabled flag, read when run, to onEnabledChanged.
 */
package com.zenrivio.fragment.toolkit;

final class FeatureEnabledRunnable implements Runnable {
	final FeatureFragment fragment;

	FeatureEnabledRunnable(FeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.onEnabledChanged(fragment.enabled);
	}
}
