/*
 * Fragment subclass that wraps its fragment managers and parent in FragmentManagerEx and
 * FragmentHolder, or returns null when the manager or parent is null. setHidden hides or shows the
 * fragment by committing a transaction.
 */
package com.zenrivio.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class FragmentEx extends Fragment {

	public final FragmentManagerEx getChildFragmentManagerEx() {
		android.support.v4.app.FragmentManager manager = getChildFragmentManager();
		return manager != null ? new FragmentManagerEx(manager) : null;
	}

	public final FragmentManagerEx getFragmentManagerEx() {
		android.support.v4.app.FragmentManager manager = getFragmentManager();
		return manager != null ? new FragmentManagerEx(manager) : null;
	}

	public final FragmentHolder getParentFragmentEx() {
		Fragment fragment = super.getParentFragment();
		return fragment != null ? new FragmentHolder(fragment) : null;
	}

	public void setHidden(boolean hidden) {
		try {
			// Unlike DialogFragmentEx and ListFragmentEx, this commits even when the fragment is
			// already in the requested state. Exceptions are swallowed.
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			if (hidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		} catch (Exception e) {
			// ignored
		}
	}
}
