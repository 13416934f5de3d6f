/*
 * Dialog preference that reads a feature reference from its attributes and disables itself on
 * attach when the feature is not enabled. The constructor builds the FeaturesUri first, then calls
 * initPref. initPref first runs the shared Preference.initPref setup, then applies the dialog's
 * own text resources.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class DialogPreference extends android.preference.DialogPreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public DialogPreference(Context context) {
        this(context, null);
    }
    
    public DialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }
    
    public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, defStyle);
    }
    
    /**
     * Index 0 is the dialog title, 1 the message, 2 the positive button text and 3 the negative
     * button text. Each is applied only for a nonzero resource id, so an absent attribute leaves
     * the superclass value in place.
     */
    public static final void initPref(android.preference.DialogPreference pref, Context context, AttributeSet attrs, int defStyle) {
        Preference.initPref(pref, context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogPreference, defStyle, 0);
        
        int res = a.getResourceId(0, 0);
        if ( res != 0 )
            pref.setDialogTitle(res);
        
        res = a.getResourceId(1, 0);
        if ( res != 0 )
            pref.setDialogMessage(res);
        
        res = a.getResourceId(2, 0);
        if ( res != 0 )
            pref.setPositiveButtonText(res);
        
        res = a.getResourceId(3, 0);
        if ( res != 0 )
            pref.setNegativeButtonText(res);
        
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
        
        // This never re-enables. A preference disabled in XML stays disabled even when its feature
        // is enabled.
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
}
