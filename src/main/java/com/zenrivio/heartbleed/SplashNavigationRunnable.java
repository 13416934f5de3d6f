package com.zenrivio.heartbleed;

/**
 * Runs when the splash delay ends. Navigation still waits for EULA acceptance.
 */
final class SplashNavigationRunnable implements Runnable {
	final SplashActivity activity;
	
	SplashNavigationRunnable(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.createRefreshTask();
	}

}
