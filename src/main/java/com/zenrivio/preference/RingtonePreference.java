/*
 * Ringtone picker preference that reads a feature reference, disables itself on attach when the
 * feature is off, and resolves a default value given as a string resource. It uses only the shared
 * Preference.initPref attribute setup.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class RingtonePreference extends android.preference.RingtonePreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public RingtonePreference(Context context) {
        this(context, null);
    }
    
    public RingtonePreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ringtonePreferenceStyle);
    }
    
    public RingtonePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        // The shared setup runs after the superclass constructor, so its title, summary, key and
        // dependency values replace any the superclass read.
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
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A nonzero resource id is resolved with getString, so a default ringtone given as a
        // string resource becomes its text. A literal default gives 0 and goes to the superclass.
        int resId = a.getResourceId(index, 0);
        
        if ( resId != 0 )
            return getContext().getString(resId);
        else
            return super.onGetDefaultValue(a, index);
    }
}
