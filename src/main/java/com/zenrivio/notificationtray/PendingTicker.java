package com.zenrivio.notificationtray;

/**
 * Class used to store text to display in the ticker
 * 
 * @see NotificationTray#pendingTickers
 */
final class PendingTicker
{
    /** Ticker text. Not displayed in the drawer */
    CharSequence text;

    /** Ticker drawer text */
    CharSequence drawerText;

    /** Priority. A higher value means higher importance. */
    int priority;

    /** Associated event */
    Notification notification;
}
