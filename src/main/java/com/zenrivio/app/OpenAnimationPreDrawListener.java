package com.zenrivio.app;

import android.view.ViewTreeObserver;

import com.zenrivio.concurrent.UIThreadHandler;

/**
 * Opens the drawer once it is about to be drawn.
 */

final class OpenAnimationPreDrawListener
implements ViewTreeObserver.OnPreDrawListener {

	final NotificationsActivity activity;

	OpenAnimationPreDrawListener(NotificationsActivity a) {
		activity = a;
	}

	/* (non-Javadoc)
	 * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
	 */
	@Override
	public final boolean onPreDraw() {
		// Removed first so the drawer opens once, not again on every later frame.
		activity.slidingDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
		// Posted rather than run here, so the animation starts after this draw pass.
		UIThreadHandler.post(new AnimateOpenTask(this));
		// True lets the current frame draw.
		return true;
    }

};
