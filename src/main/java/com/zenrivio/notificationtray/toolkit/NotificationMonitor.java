package com.zenrivio.notificationtray.toolkit;

import android.content.Context;
import android.content.res.Resources;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.notificationtray.NotificationTray;
import com.zenrivio.utils.LocaleChangedManager;
import com.zenrivio.utils.LocaleChangedObserver;

import java.lang.ref.WeakReference;

/**
 * Base class that shows or cancels a notification whenever its visibility
 * condition changes, until the user cancels the notification.<br />
 * <br />
 *
 * mIsShowing records whether the notification is currently shown, so that
 * repeated changes do not show or cancel it twice.
 */
public abstract class NotificationMonitor implements NotificationUpdateListener, LocaleChangedObserver {
	protected WeakReference<NotificationUpdateListener> mUpdateListener;
	protected boolean mIsShowing = false;
	protected int mId = -1;
	protected boolean mIsUserCancelled;
	protected final Context mContext;

	public NotificationMonitor(Context context, int notificationId) {
		mIsUserCancelled = false;
		// Keeping the application context means the monitor never holds the caller's Activity.
		mContext = context.getApplicationContext();
		mUpdateListener = new WeakReference<NotificationUpdateListener>(this);

		// getInteger throws NotFoundException when the value is not a resource id, and the raw
		// value is then used as the id.
		try {
			// Notification Id can be either an integer resource or the id itself
			mId = mContext.getResources().getInteger(notificationId);
		} catch (Resources.NotFoundException e) {
			mId = notificationId;
		}

		// important to let the monitor know that the
		// user has already cancelled the notifications.
		mIsUserCancelled = NotificationTray.getInstance(context).hasUserCancelled(mId);
	}

	protected abstract boolean cancelNotification();

	/**
	 * Unregistering first stops further updates from being queued. mIsShowing stays true only if
	 * the cancel failed.
	 */
	public void close() {
		unregisterObserver();
		if (mIsShowing) {
			mIsShowing = !cancelNotification();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// A monitor that was never closed is closed when collected, at no set time.
		close();
		super.finalize();
	}

	/**
	 * Updates run on a background worker, and NotificationUpdateTask serializes them by locking
	 * this monitor.
	 */
	protected void onChanged(boolean force, boolean orig) {
		BackgroundWorker.submit(new NotificationUpdateTask(this, force, orig));
	}

	@Override
	public void onLocaleChanged() {
		// A locale change forces a cancel and a re-show so the notification is rebuilt for the new
		// locale, with notifying allowed.
		onChanged(true, true);
	}

	@Override
	public void onUserAction(int action, int notificationId) {
		// action 0: the user cancelled the notification
		if (0 == action && mId == notificationId) {
			// Once set, start and onLicenseChanged no longer queue updates.
			mIsShowing = false;
			mIsUserCancelled = true;
		}
	}

	protected void registerObserver() {
		LocaleChangedManager.getInstance().registerLocaleChangedObserver(this);
	}

	protected abstract boolean showNotification(boolean silent);

	public void start() {
		registerObserver();
		if (!mIsUserCancelled) {
			onChanged(false, true);
		}
	}

	protected void unregisterObserver() {
		LocaleChangedManager.getInstance().unregisterLocaleChangedObserver(this);
	}

	protected abstract boolean updateVisibility();
}
