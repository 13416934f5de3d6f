/*
 * Check box preference that reads a feature reference from its XML attributes and disables itself
 * once attached if that feature is not enabled. The three-argument constructor builds a
 * FeaturesUri from the first FeaturePreference attribute, then runs initPref. initPref applies the
 * shared title, summary, key and dependency setup from Preference.initPref before the checked and
 * unchecked summaries.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class CheckBoxPreference extends android.preference.CheckBoxPreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public CheckBoxPreference(Context context) {
        this(context, null);
    }
    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }
    
    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // The first FeaturePreference entry goes to FeaturesUri as read, so every feature query
        // below depends on this one string.
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, defStyle);
    }
    
    /**
     * Being static and typed to the platform check box, it can also set up check boxes that do not
     * extend this class. A summary is set only when its attribute holds a nonzero resource id, so
     * a missing attribute keeps what the superclass constructor read.
     */
    public static final void initPref(android.preference.CheckBoxPreference pref, Context context, AttributeSet attrs, int defStyle) {
        Preference.initPref(pref, context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxPreference, defStyle, 0);
        
        int res = a.getResourceId(0, 0);
        if ( res != 0 )
            pref.setSummaryOn(res);
        
        res = a.getResourceId(1, 0);
        if ( res != 0 )
            pref.setSummaryOff(res);
        
        a.recycle();
    }

    @Override
    public boolean isFeatureEnable() {
        return featuresUri.isEnable();
    }

    @Override
    public boolean isFeaturePremium() {
        return featuresUri.isPremium();
    }

    @Override
    public boolean isFeatureVisible() {
        return featuresUri.isVisible();
    }
    
    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        
        // This only ever disables. An enabled feature leaves the enabled state from XML or earlier
        // calls as it was.
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
}
