/*
 * Runnable whose run asks the LocaleChangedManager singleton to notify of a locale change.
 */
package com.zenrivio.utils;

final class LocaleNotifyRunnable implements Runnable {
    LocaleNotifyRunnable() {
    }

    @Override
    public final void run() {
        LocaleChangedManager.getInstance().notifyLocaleChanged();
    }
}
