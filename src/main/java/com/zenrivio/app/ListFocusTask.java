/*
 * Runnable that tells the activity's list view a focusable view is available, passing the list
 * view itself.
 */
package com.zenrivio.app;

final class ListFocusTask
implements Runnable {

	final PluginListActivity activity;

	ListFocusTask(PluginListActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
        activity.listView.focusableViewAvailable(activity.listView);
	}

};
