/*
 * Pairs a caller's original request code with the fragment to notify, or null.
 */
package com.zenrivio.fragment;

import android.support.v4.app.Fragment;

final class FragmentResult {
	public Fragment fragment;
	public int resultCode;

	FragmentResult(int resultCode, Fragment fragment) {
		this.resultCode = resultCode;
		this.fragment = fragment;
	}
}
