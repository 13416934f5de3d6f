/*
 * Runnable that makes the splash activity create its refresh task.
 */
package com.zenrivio.app;

final class SplashStartTask
implements Runnable {

	final SplashActivity activity;

	SplashStartTask(SplashActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.createRefreshTask();
	}

};
