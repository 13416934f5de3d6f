package com.zenrivio.license;

/**
 * Registered with the license manager, and told when the license has changed.
 */
public interface LicenseObserver {
    void onLicenseChanged();
}
