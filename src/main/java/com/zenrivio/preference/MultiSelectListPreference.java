/*
 * Multi-choice list preference that reads a feature reference, disables itself on attach when the
 * feature is off, and can take its default selection from an array resource. Construction passes
 * defStyle 0, builds the FeaturesUri, then runs initPref, which sets the entries and entry values
 * after the shared Preference setup.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

import java.util.HashSet;
import java.util.Set;

public class MultiSelectListPreference extends android.preference.MultiSelectListPreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public MultiSelectListPreference(Context context) {
        this(context, null);
    }
    
    public MultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, 0, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, 0);
    }
    
    /**
     * Index 0 holds the entries and index 1 the entry values. Either one is skipped when its
     * resource id is 0.
     */
    public static final void initPref(android.preference.MultiSelectListPreference pref, Context context, AttributeSet attrs, int defStyle) {
        Preference.initPref(pref, context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiSelectListPreference, defStyle, 0);
        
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
        // When the default value refers to an array resource, each item is converted to a string
        // and collected in a set, which is the type this preference stores.
        int resId = a.getResourceId(index, 0);
        
        if ( resId != 0 ) {
            CharSequence[] array = getContext().getResources().getTextArray(resId);
            // Because a HashSet is used, duplicate items collapse into one and the array order is
            // not kept. For example, items a, b, a give the set {a, b}.
            Set<String> retVal = new HashSet<String>();
            for ( CharSequence seq : array ) {
                retVal.add(seq.toString());
            }
            return retVal;
        } else {
            return super.onGetDefaultValue(a, index);
        }
    }
}
