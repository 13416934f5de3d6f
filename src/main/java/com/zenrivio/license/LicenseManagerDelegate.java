/*
 * Puts a null-tolerant LicenseManager in front of the LicenseManager service. The constructor
 * reuses a statically cached service, or looks one up from Framework by NAME and caches it for
 * later instances. Each method forwards to that service when there is one. Without one, it logs a
 * warning and returns "", 0 or false, or does nothing.
 */
package com.zenrivio.license;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

public final class LicenseManagerDelegate implements LicenseManager {
    /**
     * The cache is not locked. Constructors running at the same time may each look up the service,
     * and each stores its result.
     */
    private static volatile LicenseManager sInstance;
    /**
     * Field initializers run before the constructor body, so this already holds any cached
     * instance when the null check below runs.
     */
    private LicenseManager delegate = sInstance;

    /**
     * A failed lookup leaves sInstance null, so the next delegate constructed tries again, while
     * this one keeps its fallbacks.
     */
    public LicenseManagerDelegate(Context context) {
        if (delegate == null) {
            delegate = (LicenseManager) Framework.getInstance(context).
                getService(NAME);
            
            if (delegate != null) {
                sInstance = delegate;
            } else {
                Tracer.w("JunkFilouDelegate", "Implementation not found.");
            }
        }
    }

    /**
     * Only delegates constructed later see the change. Existing ones keep the reference they
     * already hold.
     */
    public final static void nullifyInstance() {
        sInstance = null;
    }

    @Override
    public final String getAffiliateId() {
        // Strings fall back to "" rather than null, so callers need not null-check.
        String ret = "";

        if (delegate != null) {
            ret = delegate.getAffiliateId();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing empty.");
        }
        
        return ret;
    }

    @Override
    public final String getApplicationName() {
        String ret = "";

        if (delegate != null) {
            ret = delegate.getApplicationName();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing empty.");
        }
        
        return ret;
    }

    @Override
    public final String getDeviceId() {
        String ret = "";

        if (delegate != null) {
            ret = delegate.getDeviceId();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing empty.");
        }
        
        return ret;
    }

    @Override
    public final String getSkuId() {
        String ret = "";

        if (delegate != null) {
            ret = delegate.getSkuId();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing empty.");
        }
        
        return ret;
    }

    @Override
    public final long getSubscriptionExpiryTime() {
        // 0 when there is no backend.
        long ret = 0;
        
        if (delegate != null) {
            ret = delegate.getSubscriptionExpiryTime();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing 0.");
        }
        
        return ret;
    }

    @Override
    public final int getSubscriptionType() {
        // Falls back to 0, the same value as PAYMENT_UNINITILIZED.
        int ret = 0;
        
        if (delegate != null) {
            ret = delegate.getSubscriptionType();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing 0.");
        }
        
        return ret;
    }

    @Override
    public final String getUserId() {
        String ret = "";
        
        if (delegate != null) {
            ret = delegate.getUserId();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing empty.");
        }
        
        return ret;
    }

    @Override
    public final boolean isExpiredTrailSubscription() {
        boolean ret = false;

        if (delegate != null) {
            ret = delegate.isExpiredTrailSubscription();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing false.");
        }
        
        return ret;
    }

    @Override
    public final boolean isFeatureEnabled(String feature) {
        // With no backend, a FeaturesUri that lists features reports itself as not enabled,
        // because every feature returns false here.
        boolean ret = false;

        if (delegate != null) {
            ret = delegate.isFeatureEnabled(feature);
        } else {
            Tracer.w("JunkFilouDelegate", "Returing false.");
        }

        return ret;
    }

    @Override
    public final boolean isFeaturePremium(String feature) {
        // With no backend nothing counts as premium, so FeaturesUri.isPremium is false for any
        // URI.
        boolean ret = false;

        if (delegate != null) {
            ret = delegate.isFeaturePremium(feature);
        } else {
            Tracer.w("JunkFilouDelegate", "Returing false.");
        }

        return ret;
    }

    @Override
    public final boolean isFeatureVisible(String feature) {
        // With no backend, FeaturesUri.isVisible is true only for a URI that lists no features.
        boolean ret = false;

        if (delegate != null) {
            ret = delegate.isFeatureVisible(feature);
        } else {
            Tracer.w("JunkFilouDelegate", "Returing false.");
        }

        return ret;
    }

    @Override
    public final boolean isUserActivated() {
        boolean ret = false;

        if (delegate != null) {
            ret = delegate.isUserActivated();
        } else {
            Tracer.w("JunkFilouDelegate", "Returing false.");
        }

        return ret;
    }

    @Override
    public final void notifyLicenseChanged() {
        // Without a backend, observers are not notified.
        if (delegate != null) {
            delegate.notifyLicenseChanged();
        } else {
            Tracer.w("JunkFilouDelegate", "Do nothing.");
        }
    }

    @Override
    public final void notifyLicenseChangedAsync() {
        if (delegate != null) {
            delegate.notifyLicenseChangedAsync();
        } else {
            Tracer.w("JunkFilouDelegate", "Do nothing.");
        }
    }

    @Override
    public final void registerLicenseObserver(LicenseObserver observer) {
        // An observer registered while there is no backend is dropped and not added later.
        if (delegate != null) {
            delegate.registerLicenseObserver(observer);
        } else {
            Tracer.w("JunkFilouDelegate", "Do nothing.");
        }
    }

    @Override
    public final void unregisterLicenseObserver(LicenseObserver observer) {
        if (delegate != null) {
            delegate.unregisterLicenseObserver(observer);
        } else {
            // Unregistering without a backend does nothing.
            Tracer.w("JunkFilouDelegate", "Do nothing.");
        }
    }
}
