package com.zenrivio.notificationtray;

/**
 * Class used to store all the information about a displayed notification.
 */
final class NotificationEntry {
    /** The notification event associated with this entry */
    Notification notification;

    /** Generation when the entry was last updated */
    int generation;

    /** View for displaying the notification */
    NotificationViewHolder view;

    /**
     * Each entry owns its own view holder. The generation lets NotificationsFragment.update mark
     * entries still present, so stale ones are swept.
     */
    NotificationEntry(NotificationTray manager, Notification notification, int generation) {
        this.notification = notification;
        this.generation = generation;
        this.view = new NotificationViewHolder(manager);
    }
}
