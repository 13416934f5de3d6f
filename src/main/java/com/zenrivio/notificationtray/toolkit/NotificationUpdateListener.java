package com.zenrivio.notificationtray.toolkit;

/**
 * Told of the user's actions on a notification posted with
 * NotificationTray.notify(Notification, WeakReference).
 */
public interface NotificationUpdateListener {
	/**
	 * @param action
	 *            0 when the user cancelled the notification.
	 * @param notificationId
	 *            The ID of the notification.
	 */
	void onUserAction(int action, int notificationId);
}
