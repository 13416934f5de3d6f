package com.zenrivio.license;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.utils.Empties;

import java.util.regex.Pattern;

/**
 * This class is used to
 * 1. Parse the features of URI, split features by '|'
 * 2. check whether a URI is valid according by application's subscription license.
 * 3. check whether user need to a pay the money to use the features of the URI.
 */
public final class FeaturesUri {
    /**
     * Splits on a literal '|'. "a|b" gives {"a","b"}, "a|" gives {"a"} and "|a" gives {"", "a"}.
     */
    private static final Pattern SPLIT_PATTERN = Pattern.compile("\\|");
    private static final String[] EMPTY_FEATURES = Empties.EMPTY_STRING_ARRAY;
    private final String[] features;
    private final Context  context;

    /**
     * Get the default instance.<br>
     * By default, the default instance do not have features.<br>
     * Use this to instead of 'null'. 
     */
    public static final FeaturesUri Default = new FeaturesUri();

    /**
     * Used only for Default. It has no context and no features, so the checks below never build a
     * license manager.
     */
    private FeaturesUri() {
        this.context  = null;
        this.features = EMPTY_FEATURES;
    }
    
    public FeaturesUri(Context context, String features) {
        // Keeps the application context, not the one passed in. A null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
        
        // Null or "" means no features.
        if (!TextUtils.isEmpty(features)) {
            this.features = SPLIT_PATTERN.split(features);
        } else {
            this.features = EMPTY_FEATURES;
        }
    }
    
    /**
     * Obtain the feature value of a URI.
     * 
     * @return the value of the feature.
     */
    public final String[] getFeatures() {
        // Returns the internal array, so changes made by the caller alter this object.
        return this.features;
    }
    
    /**
     * If any of features of URI is visible, return true. <br/>
     * @return true if there are no features or any of them is visible.
     */
    public final boolean isVisible() {
        // No features counts as visible. Otherwise a new delegate checks each feature in order and
        // stops at the first visible one.
        boolean visible = true;
        String[] features = getFeatures();
        
        if (features != null && features.length > 0) {
            LicenseManager lm = new LicenseManagerDelegate(context);
            visible = false;
            
            for (String feature : features) {
                if (lm.isFeatureVisible(feature)) {
                    visible = true;
                    break;
                }
            }
        }
        
        return visible;
    }

    /**
     * If any of features of URI is enabled, return true, or return false. <br/>
     * @return true if there are no features or any of them is enabled.
     */
    public final boolean isEnable() {
        // No features counts as enabled. Otherwise the first enabled feature ends the loop.
        boolean enable = true;
        String[] features = getFeatures();
        
        if ((features != null) && (features.length > 0)) {
            LicenseManager lm = new LicenseManagerDelegate(context);
            enable = false;
            
            for (String feature : getFeatures()) {
                if (lm.isFeatureEnabled(feature)) {
                    enable = true;
                    break;
                }
            }
        }

        return enable;
    }

    /**
     * If all features of URI are premium services, then user has to pay money to use them.<br/>
     * @return true if there are features and all of them are premium.
     */
    public final boolean isPremium() {
        // An empty list is not premium; otherwise every feature must be premium. {"a","b"} with
        // only "a" premium gives false.
        boolean premium = false;
        String[] features = this.getFeatures();

        if ((features!=null) && (features.length>0)) {
            LicenseManager lm = new LicenseManagerDelegate(context);
            premium = true;
            
            for (String feature : features) {
                if (!lm.isFeaturePremium(feature)) {
                    premium = false;
                    break;
                }
            }
        }
        
        return premium;
    }
}
