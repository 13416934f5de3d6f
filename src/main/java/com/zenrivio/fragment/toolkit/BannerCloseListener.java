/*
 * Click listener that forwards every click to the owning BannerFragment's onClose.
 */
package com.zenrivio.fragment.toolkit;

import android.view.View;

final class BannerCloseListener implements View.OnClickListener {
	final BannerFragment fragment;

	BannerCloseListener(BannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onClose();
	}
}
