/*
 * Runs one visibility update for a NotificationMonitor on a background worker, holding the
 * monitor's lock so that updates for one monitor do not interleave.
 */
package com.zenrivio.notificationtray.toolkit;

final class NotificationUpdateTask implements Runnable {
	final boolean forceUpdate;
	final boolean allowNotify;
	final NotificationMonitor monitor;

	NotificationUpdateTask(NotificationMonitor monitor, boolean forceUpdate,
						   boolean allowNotify) {
		this.monitor = monitor;
		this.forceUpdate = forceUpdate;
		this.allowNotify = allowNotify;
	}

	@Override
	public final void run() {
		synchronized (monitor) {
			boolean responseStatus = true;
			// A forced update first cancels a shown notification so it is shown afresh, as
			// onLocaleChanged requests.
			if (forceUpdate && monitor.mIsShowing) {
				monitor.mIsShowing = !cancelNotification();
			}

			if (monitor.updateVisibility()) {
				if (!monitor.mIsShowing) {
					responseStatus = showNotification(!allowNotify);
				} else {
					return;
				}
			} else {
				if (monitor.mIsShowing) {
					responseStatus = !cancelNotification();
				} else {
					return;
				}
			}

			// Reached only after a show or cancel; a failed cancel leaves mIsShowing true.
			monitor.mIsShowing = responseStatus;
		}
	}

	private boolean showNotification(boolean silent) {
		return monitor.showNotification(silent);
	}

	private boolean cancelNotification() {
		return monitor.cancelNotification();
	}
}
