/*
 * Preference group that reads its own feature reference and, when children are added, turns away
 * any FeaturePreference whose feature reports not visible. It disables itself on attach when its
 * feature is off. It uses the shared Preference.initPref setup and adds no attributes of its own.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class PreferenceCategory extends android.preference.PreferenceCategory implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public PreferenceCategory(Context context) {
        this(context, null);
    }
    
    public PreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceCategoryStyle);
    }
    
    public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        Preference.initPref(this, context, attrs, defStyle);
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
        
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
    
    @Override
    protected boolean onPrepareAddPreference(android.preference.Preference pref) {
        // Returning false refuses the child, so a hidden feature preference is never added to this
        // category. Children that do not implement FeaturePreference always go through the
        // superclass check.
        return pref instanceof FeaturePreference && !((FeaturePreference) pref).isFeatureVisible() ?
                false : super.onPrepareAddPreference(pref);
    }
}
