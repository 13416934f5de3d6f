/*
 * Runs on the tray's worker handler; notifyObservers delivers only after postNotifyObservers has
 * called setChanged.
 */
package com.zenrivio.notificationtray;

final class ObserverNotifier implements Runnable
{
    final NotificationTray tray;

    ObserverNotifier(NotificationTray tray)
    {
        this.tray = tray;
    }

    @Override
    public final void run()
    {
        tray.notifyObservers();
    }
}
