/*
 * Runnable that reports the ListFragmentEx's list view as a focusable view available to itself.
 */
package com.zenrivio.fragment.toolkit;

final class ListFocusRunnable implements Runnable {
	final ListFragmentEx fragment;

	ListFocusRunnable(ListFragmentEx fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.listView.focusableViewAvailable(fragment.listView);
	}
}
