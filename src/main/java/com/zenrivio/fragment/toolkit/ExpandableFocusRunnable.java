/*
 * Runnable that reports the fragment's list view as a focusable view available to its own focus
 * handling.
 */
package com.zenrivio.fragment.toolkit;

final class ExpandableFocusRunnable implements Runnable {
	final ExpandableListFragment fragment;

	ExpandableFocusRunnable(ExpandableListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.listView.focusableViewAvailable(fragment.listView);
	}
}
