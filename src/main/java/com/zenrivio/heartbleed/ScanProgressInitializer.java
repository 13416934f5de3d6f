package com.zenrivio.heartbleed;

/**
 * Sets the bar's range before any progress updates. totalItemCount also feeds the scanned/total
 * label.
 */
final class ScanProgressInitializer implements Runnable {

	final MainActivity activity;
	final int maxProgress;
	
	ScanProgressInitializer(MainActivity activity, int maxProgress){
		this.activity = activity;
		this.maxProgress = maxProgress;
	}
	
	@Override
	public final void run() {
		activity.totalItemCount = maxProgress;
		activity.progressBar.setMax(maxProgress);
		activity.progressBar.setProgress(0);
	}

}
