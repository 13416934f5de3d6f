/*
 * Runnable, posted by OpenAnimationPreDrawListener, that makes the activity's sliding drawer
 * animate open.
 */
package com.zenrivio.app;

final class AnimateOpenTask
implements Runnable {

	final OpenAnimationPreDrawListener owner;

	AnimateOpenTask(OpenAnimationPreDrawListener oa) {
		owner = oa;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		owner.activity.slidingDrawer.animateOpen();
	}

};
