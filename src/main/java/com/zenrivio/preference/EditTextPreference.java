/*
 * Text-entry preference that reads a feature reference, disables itself on attach when the feature
 * is off, and resolves a default value given as a string resource. Before the superclass places
 * the EditText, onAddEditTextToDialogView gives this library's container view the platform's
 * internal container id. That lets the superclass find the container in this layout.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

public class EditTextPreference extends android.preference.EditTextPreference implements FeaturePreference {
    /**
     * Feature URI
     */
    private final FeaturesUri featuresUri;
    /**
     * The internal ID of the edit text container
     * <ul>
     *   <li>0: not initialized</li>
     * </ul>
     */
    private static int editTextContainerId = 0;
    
    public EditTextPreference(Context context) {
        this(context, null);
    }
    
    public EditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }
    
    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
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
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        // Without a container in the dialog layout, the id rewrite is skipped and the superclass
        // handles the view on its own.
        final View container = dialogView.findViewById(R.id.edittext_container);
        if ( container != null ) {
            try {
                final Class clazz;
                // The id is looked up by reflection once and cached in the static field for all
                // instances. A value of 0 means it has not been resolved yet.
                if ( editTextContainerId == 0 ) {
                    String className = "com.android.internal.R$id";
                    clazz = Class.forName(className);
                    // If the class or field cannot be found, the exception is swallowed before
                    // setId runs and the cache stays 0. The lookup is then retried on the next
                    // dialog.
                    editTextContainerId = (Integer) clazz.getField("edittext_container").get(null);
                }
                container.setId(editTextContainerId);
            } catch ( Exception e ) {
                // ignore any exception
            }
        }
        // This must run after the id rewrite, because the superclass locates the container by that
        // id when adding the EditText.
        super.onAddEditTextToDialogView(dialogView, editText);
    }
    
    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        
        if ( !isFeatureEnable() )
            setEnabled(false);
    }
    
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // If android:defaultValue is a resource reference such as a string resource, the id is
        // nonzero and the resolved string becomes the default. A literal value yields 0 and is
        // read by the superclass instead.
        int resId = a.getResourceId(index, 0);
        
        if ( resId != 0 )
            return getContext().getString(resId);
        else
            return super.onGetDefaultValue(a, index);
    }
}
