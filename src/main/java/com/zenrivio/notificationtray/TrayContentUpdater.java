/*
 * Refresh task that NotificationTray posts with a delay; each run rebuilds the system tray
 * notification and may repost itself.
 */
package com.zenrivio.notificationtray;

final class TrayContentUpdater implements Runnable
{
    final NotificationTray tray;

    TrayContentUpdater(NotificationTray tray)
    {
        this.tray = tray;
    }

    @Override
    public final void run()
    {
        NotificationTray.updateTrayContent(tray);
    }
}
