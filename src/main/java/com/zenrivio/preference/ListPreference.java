/*
 * List preference that reads a feature reference, disables itself on attach when the feature is
 * off, and accepts a string resource as its default value. It calls the two-argument superclass
 * constructor and passes defStyle 0 throughout, so attribute values come only from the XML and
 * theme. initPref adds entry and entry-value arrays after the shared setup.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class ListPreference extends android.preference.ListPreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public ListPreference(Context context) {
        this(context, null);
    }
    
    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, 0, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, 0);
    }
    
    /**
     * Index 0 is the entries array and index 1 the entry-values array. Each is set only for a
     * nonzero resource id, so the two arrays must be given together for the list to have matching
     * labels and values.
     */
    public static final void initPref(android.preference.ListPreference pref, Context context, AttributeSet attrs, int defStyle) {
        Preference.initPref(pref, context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListPreference, defStyle, 0);
        
        int res = a.getResourceId(0, 0);
        if ( res != 0 )
            pref.setEntries(res);
        
        res = a.getResourceId(1, 0);
        if ( res != 0 )
            pref.setEntryValues(res);
        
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
        
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
    
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A resource id of 0 means the default was written as a literal, and that literal is
        // handled by the superclass unchanged.
        int resId = a.getResourceId(index, 0);
        
        if ( resId != 0 )
            return getContext().getString(resId);
        else
            return super.onGetDefaultValue(a, index);
    }
}
