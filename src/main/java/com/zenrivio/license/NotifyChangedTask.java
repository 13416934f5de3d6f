/*
 * Runnable that calls notifyLicenseChanged on its owner, so that LicenseManagerImpl can run
 * observer notification on BackgroundWorker.
 */
package com.zenrivio.license;

final class NotifyChangedTask implements Runnable {
    final LicenseManagerImpl owner;

    NotifyChangedTask(LicenseManagerImpl owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.notifyLicenseChanged();
    }
}
