/*
 * Ties a monitored notification to a licensed feature. Visibility is whether the delegate reports
 * the subclass's feature URI as enabled, and each license change queues a non-forced update that
 * may notify, unless the user already cancelled the notification.
 */
package com.zenrivio.notificationtray.toolkit;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;

/**
 * Notification monitor that keeps a notification shown while a licensed
 * feature is enabled and re-evaluates it whenever the license changes.
 */
public abstract class FeatureNotificationMonitor extends NotificationMonitor implements LicenseObserver {
	protected boolean mIsObservingSettings = false;

	public FeatureNotificationMonitor(Context context, int notificationId) {
		super(context, notificationId);
	}

	@Override
	public void onLicenseChanged() {
		if (!mIsUserCancelled) {
			onChanged(false, false);
		}
	}

	protected abstract String getFeatureUri();

	@Override
	protected void registerObserver() {
		// License observation is added on top of the base locale observer, and unregisterObserver
		// removes both.
		super.registerObserver();
		(new LicenseManagerDelegate(mContext)).registerLicenseObserver(this);
	}

	@Override
	protected void unregisterObserver() {
		super.unregisterObserver();
		(new LicenseManagerDelegate(mContext)).unregisterLicenseObserver(this);
	}

	@Override
	protected boolean updateVisibility() {
		return (new LicenseManagerDelegate(mContext)).isFeatureEnabled(getFeatureUri());
	}

}
