/*
 * Static helpers that create a fragment from a class name through Fragment.instantiate, optionally
 * with an arguments Bundle, and return it wrapped in a FragmentHolder.
 */
package com.zenrivio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentInstantiater {

	public static final FragmentHolder instantiate(Context context, String fname) {
		return new FragmentHolder(Fragment.instantiate(context, fname));
	}

	public static final FragmentHolder instantiate(Context context, String fname, Bundle args) {
		return new FragmentHolder(Fragment.instantiate(context, fname, args));
	}
}
