package com.zenrivio.app;

/**
 * Adapts rebuildOptionMenu to a Runnable. The thread it runs on is chosen by whoever runs it.
 */
final class ActivityUpdateTask
implements Runnable {

	final BaseActivity activity;

	ActivityUpdateTask(BaseActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.rebuildOptionMenu();
	}

};
