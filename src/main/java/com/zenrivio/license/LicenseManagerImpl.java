/*
 * Answers license queries from a single LicenseService that XML inflation adds as a child through
 * addItem. Until that service arrives, queries return "", 0 or false. initialize, onLowMemory and
 * reset are forwarded to the service when it exists. Observers are kept in a SnapshotArrayList.
 * notifyLicenseChanged calls them on the caller's thread, and notifyLicenseChangedAsync submits a
 * NotifyChangedTask so the same loop runs on BackgroundWorker.
 */
package com.zenrivio.license;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

public class LicenseManagerImpl implements Delegable, Inflater.Parent<Inflatable>, LicenseManager {
    /**
     * Set at most once, by addItem.
     */
    private LicenseService service = null;
    private final SnapshotArrayList<LicenseObserver> observers =
            new SnapshotArrayList<LicenseObserver>(LicenseObserver.class);

    public LicenseManagerImpl(Context context) {
    }

    /**
     * Matches the (Context, AttributeSet) constructor that Inflater invokes. Both constructors
     * ignore their arguments.
     */
    public LicenseManagerImpl(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void addItem(Inflatable inflatable) {
        // A second LicenseService throws IllegalStateException. Any other child is ignored, with a
        // warning.
        if (inflatable instanceof LicenseService) {
            if (service != null) {
                throw new IllegalStateException("A Service has already been added");
            }
            
            service = (LicenseService)inflatable;
        } else {
            // The level check avoids building the message string when that level is not logged.
            if (Tracer.isLoggable("JunkFilouImpl" , 5)) {
                Tracer.w("JunkFilouImpl", "addItem() doens't support " + inflatable.getClass().getName());
            }
        }
    }

    @Override
    public String getAffiliateId() {
        return service != null ? service.getAffiliateId() : "";
    }

    @Override
    public String getApplicationName() {
        return service != null ? service.getApplicationName() : "";
    }

    @Override
    public String getDeviceId() {
        return service != null ? service.getDeviceId() : "";
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSkuId() {
        return service != null ? service.getSkuId() : "";
    }

    @Override
    public long getSubscriptionExpiryTime() {
        return service != null ? service.getSubscriptionExpiryTime() : 0;
    }

    @Override
    public int getSubscriptionType() {
        return service != null ? service.getSubscriptionType() : 0;
    }

    @Override
    public String getUserId() {
        return service != null ? service.getUserId() : "";
    }

    @Override
    public void initialize() {
        // Without a service, initialization does nothing.
        if (service != null) {
            service.initialize();
        }
    }

    @Override
    public boolean isExpiredTrailSubscription() {
        return service != null ? service.isExpiredTrailSubscription() : false;
    }

    @Override
    public boolean isFeatureEnabled(String feature) {
        return service != null ? service.isFeatureEnabled(feature) : false;
    }

    @Override
    public boolean isFeaturePremium(String feature) {
        return service != null ? service.isFeaturePremium(feature) : false;
    }

    @Override
    public boolean isFeatureVisible(String feature) {
        return service != null ? service.isFeatureVisible(feature) : false;
    }

    @Override
    public boolean isUserActivated() {
        return service != null ? service.isUserActivated() : false;
    }

    @Override
    public void notifyLicenseChanged() {
        // Iterates a snapshot, not the live list. An observer that throws stops the remaining ones
        // from being called.
        for (LicenseObserver o : observers.getSnapshot()) {
            o.onLicenseChanged();
        }
    }

    @Override
    public void notifyLicenseChangedAsync() {
        // Returns at once. Observers are called later, on the worker.
        BackgroundWorker.submit(new NotifyChangedTask(this));
    }

    @Override
    public void onConfigurationChanged() {
    }

    /**
     * Does not check that a service was added, so a missing service only shows as fallback values.
     */
    @Override
    public void onFinishInflate() {
    }

    @Override
    public void onLowMemory() {
        if (service != null) {
            service.onLowMemory();
        }
    }

    @Override
    public void registerLicenseObserver(LicenseObserver observer) {
        observers.add(observer);
    }

    @Override
    public void reset() {
        if (service != null) {
            service.reset();
        }
    }

    @Override
    public void unregisterLicenseObserver(LicenseObserver observer) {
        observers.remove(observer);
    }
}
