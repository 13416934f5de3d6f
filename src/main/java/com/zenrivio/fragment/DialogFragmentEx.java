/*
 * DialogFragment subclass that hands out its child manager, its fragment manager and its parent
 * wrapped in FragmentManagerEx and FragmentHolder, returning null where the underlying call
 * returns null. setHidden changes visibility through a committed hide or show transaction.
 */
package com.zenrivio.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class DialogFragmentEx extends DialogFragment {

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
			// Commits only when the state would change. Any exception, such as a null fragment
			// manager while detached, is swallowed and leaves visibility as it was.
			if (isHidden() != hidden) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				if (hidden) {
					ft.hide(this);
				} else {
					ft.show(this);
				}
				ft.commit();
			}
		} catch (Exception e) {
			// ignored
		}
	}
}
