/*
 * Runnable, posted by ActivityChangeObserver through runOnUiThread, that calls
 * removeLayerAllViews(6) on that observer's activity.
 */
package com.zenrivio.app;

final class RemoveLayerViewsTask
implements Runnable {

	final ActivityChangeObserver owner;

	RemoveLayerViewsTask(ActivityChangeObserver of) {
		owner = of;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		owner.activity.removeLayerAllViews(6);
	}

};
