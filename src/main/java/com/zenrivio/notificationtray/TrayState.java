package com.zenrivio.notificationtray;

/**
 * Class used to store the last known state of the tray.
 */
final class TrayState
{
    /** Indicates if the notification is currently visible. This is not the same as {@link #ticker} != {@code null}. */
    boolean visible = false;

    /** Latest ticker text. It is only relevant if {@link #visible} is {@code true}. */
    CharSequence ticker = null;

    /** Latest ticker drawer text. */
    CharSequence drawerText = null;

    /** Last number of visible notifications. */
    int count = 0;

    /** Last notification in the tray */
    Notification event = null;
}
