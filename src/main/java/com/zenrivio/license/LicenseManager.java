/*
 * Declares the license queries and observer registration shared by the delegate and the
 * implementation. NAME is the key under which the implementation reports itself and under which
 * the delegate looks the service up.
 */
package com.zenrivio.license;

public interface LicenseManager {
    /**
     * When no backend exists, getSubscriptionType returns 0 in both the delegate and the
     * implementation, which equals this constant.
     */
    public static final int PAYMENT_UNINITILIZED  = 0;
    public static final int PAYMENT_TRIAL         = 1;
    public static final int PAYMENT_FREE          = 2;
    public static final int PAYMENT_FULLPERIODIC  = 3;
    public static final int PAYMENT_FULLUNLIMITED = 4;
    /**
     * Returned by LicenseManagerImpl.getName and passed to Framework.getService by the delegate.
     */
    public static final String NAME = "mfe.mls";
    
    public abstract String getAffiliateId();
    
    public abstract String getApplicationName();
    
    public abstract String getDeviceId();
    
    public abstract String getSkuId();
    
    public abstract long getSubscriptionExpiryTime();
    
    public abstract int getSubscriptionType();
    
    public abstract String getUserId();
    
    public abstract boolean isExpiredTrailSubscription();
    
    /**
     * FeaturesUri asks these three per feature. It treats a URI as enabled or visible if any one
     * feature is, and as premium only if all of them are.
     */
    public abstract boolean isFeatureEnabled(String feature);
    
    public abstract boolean isFeaturePremium(String feature);
    
    public abstract boolean isFeatureVisible(String feature);
    
    public abstract boolean isUserActivated();

    public abstract void notifyLicenseChanged();
    
    public abstract void notifyLicenseChangedAsync();
    
    /**
     * Observers registered here are called by notifyLicenseChanged, or on a background worker
     * through the async variant.
     */
    public abstract void registerLicenseObserver(LicenseObserver observer);
    
    public abstract void unregisterLicenseObserver(LicenseObserver observer);
    
}
