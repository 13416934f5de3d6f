/*
 * Switch preference that reads a feature reference and disables itself on attach when the feature
 * is off. The constructor builds the FeaturesUri, then calls initPref. initPref runs the shared
 * Preference setup and then applies the switch's summary and switch-label resources.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class SwitchPreference extends android.preference.SwitchPreference
implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public SwitchPreference(Context context) {
        this(context, null);
    }
    
    public SwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }
    
    public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, defStyle);
    }
    
    /**
     * Index 0 and 1 are the on and off summaries, and index 2 and 3 are the on and off switch
     * texts. Each is set only when its resource id is nonzero.
     */
    public static final void initPref(android.preference.SwitchPreference pref, Context context, AttributeSet attrs, int defStyle) {
        Preference.initPref(pref, context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreference, defStyle, 0);
        
        int res = a.getResourceId(0, 0);
        if ( res != 0 )
            pref.setSummaryOn(res);
        
        res = a.getResourceId(1, 0);
        if ( res != 0 )
            pref.setSummaryOff(res);
        
        res = a.getResourceId(2, 0);
        if ( res != 0 )
            pref.setSwitchTextOn(res);
        
        res = a.getResourceId(3, 0);
        if ( res != 0 )
            pref.setSwitchTextOff(res);
        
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
        
        // The enabled state is never restored here, so the outcome depends only on the feature
        // check at attach time.
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
}
