/*
 * Immutable wrapper around a support Fragment that forwards each query and setArguments to it, and
 * returns the fragment itself, typed as Object, from get(). Every method except get dereferences
 * the wrapped fragment, so a holder built around null throws when used.
 */
package com.zenrivio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public final class FragmentHolder {
	private final Fragment fragment;

	public FragmentHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Typed as Object, so callers cast it back to Fragment, as FragmentExActivity does.
	 */
	public final Object get() {
		return fragment;
	}

	public final int getId() {
		return fragment.getId();
	}

	public final String getTag() {
		return fragment.getTag();
	}

	public final View getView() {
		return fragment.getView();
	}

	public final boolean isAdded() {
		return fragment.isAdded();
	}

	public final boolean isDetached() {
		return fragment.isDetached();
	}

	public final boolean isHidden() {
		return fragment.isHidden();
	}

	public final boolean isInLayout() {
		return fragment.isInLayout();
	}

	public final boolean isRemoving() {
		return fragment.isRemoving();
	}

	public final boolean isResumed() {
		return fragment.isResumed();
	}

	public final boolean isVisible() {
		return fragment.isVisible();
	}

	public final void setArguments(Bundle args) {
		fragment.setArguments(args);
	}
}
