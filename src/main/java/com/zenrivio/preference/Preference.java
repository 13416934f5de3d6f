/*
 * Base preference that reads a feature reference and disables itself on attach when the feature is
 * off. Its static initPref holds the attribute setup shared by the other preference classes, which
 * call it before their own attributes. The constructor builds the FeaturesUri first, then applies
 * that setup to itself.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.StringUtils;

public class Preference extends android.preference.Preference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    
    public Preference(Context context) {
        this(context, null);
    }
    
    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }
    
    public Preference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0));
        featuresUri = new FeaturesUri(context, a.getString(0));
        a.recycle();
        
        initPref(this, context, attrs, defStyle);
    }
    
    /**
     * Each attribute is applied only when it holds a nonzero resource id. Title, summary, key and
     * dependency can therefore be left out independently.
     */
    public static final void initPref(android.preference.Preference pref, Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.Preference,
                defStyle, 0);
        
        int res = a.getResourceId(0, 0);
        if ( res != 0 )
            pref.setTitle(res);
        
        // The summary string is filled in with the app name from StateManager through
        // StringUtils.populateResourceString, so this attribute needs a Context that StateManager
        // can serve.
        res = a.getResourceId(2, 0);
        if ( res != 0 ) {
            pref.setSummary(StringUtils.populateResourceString(
                    context.getString(res), 
                    new String[] { StateManager.getInstance(context).getAppName() }
                    ));
        }
        
        // The key is read as a string resource, not a literal, so a literal key in this attribute
        // gives id 0 and is ignored.
        res = a.getResourceId(1, 0);
        if ( res != 0 ) {
            pref.setKey(context.getString(res));
        }
        
        // Any exception from setDependency is discarded, so construction continues without failing
        // on this attribute.
        res = a.getResourceId(3, 0);
        if ( res != 0 ) {
            try {
                pref.setDependency(context.getString(res));
            } catch ( Exception e ) {
            }
        }
        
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
        
        // This only disables. Enabled features keep whatever enabled state the preference already
        // had.
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
}
