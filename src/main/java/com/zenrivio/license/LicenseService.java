/*
 * The backend that LicenseManagerImpl forwards each query and its lifecycle calls to. As an
 * Inflatable, it is declared in XML and handed to the manager through addItem, which accepts only
 * one.
 */
package com.zenrivio.license;

import com.zenrivio.inflater.Inflatable;

public interface LicenseService extends Inflatable {
    
    public abstract String getAffiliateId();
    
    public abstract String getApplicationName();
    
    public abstract String getDeviceId();

    public abstract String getSkuId();
    
    public abstract long getSubscriptionExpiryTime();
    
    public abstract int getSubscriptionType();
    
    public abstract String getUserId();
    
    /**
     * Called from LicenseManagerImpl.initialize.
     */
    public abstract void initialize();
    
    public abstract boolean isExpiredTrailSubscription();
    
    public abstract boolean isFeatureEnabled(String feature);
    
    public abstract boolean isFeaturePremium(String feature);
    
    public abstract boolean isFeatureVisible(String feature);
    
    public abstract boolean isUserActivated();
    
    /**
     * Forwarded from LicenseManagerImpl.onLowMemory.
     */
    public abstract void onLowMemory();
    
    /**
     * Forwarded from LicenseManagerImpl.reset.
     */
    public abstract void reset();
}
