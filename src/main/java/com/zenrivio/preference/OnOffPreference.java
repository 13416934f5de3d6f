/*
 * Check box whose title shows a state suffix, such as "Sync ON" or "Sync OFF", coloured via HTML
 * when the preference is enabled and plain when it is disabled. The constructor reads the format,
 * suffixes and colors, then reapplies the title. onDependencyChanged and setChecked rebuild the
 * title from the cached plain text, so the suffix and colour track the checked and enabled state.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class OnOffPreference extends CheckBoxPreference {
    public OnOffPreference(Context context) {
        this(context, null);
    }
    public OnOffPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.onOffPreferenceStyle);
    }
    
    public OnOffPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray a = ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.OnOffPreference, defStyle, 0));
        
        // Only attributes actually present are visited, so any format, suffix or colour left out
        // of the XML keeps its field default.
        int count = a.getIndexCount();
        for ( int i = 0; i < count; ++ i ) {
            int index = a.getIndex(i);
            switch ( index ) {
                case 0: // title format
                    htmlFormat = a.getString(index); break;
                case 1: // "on" suffix
                    onSuffix = a.getString(index); break;
                case 2: // "off" suffix
                    offSuffix = a.getString(index); break;
                case 3: // "on" color
                    onColor = a.getColor(index, onColor); break;
                case 4: // "off" color
                    offColor = a.getColor(index, offColor); break;
                default:
                    break;
            }
        }
        
        a.recycle();
        
        // Field initializers run only after the superclass constructor returns, so a title set
        // during super construction was built before these values existed. Reapplying it here
        // produces the decorated form.
        setTitle(getTitle());
    }
    
    @Override
    public void onDependencyChanged(android.preference.Preference dependency, boolean disableDependent) {
        super.onDependencyChanged(dependency, disableDependent);
        // A dependency change can flip the enabled state, which decides between the coloured and
        // the plain title.
        setTitle(title);
    }
    
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The suffix depends on the checked state, so the title is rebuilt from the cached
        // undecorated text.
        setTitle(title);
    }
    
    @Override
    public void setTitle(CharSequence title) {
        if ( title == null ) {
            this.title = null;
            super.setTitle(null);
            return;
        }
        // Only the undecorated text is cached, so rebuilding never stacks suffixes.
        this.title = title.toString();
        
        final boolean isChecked = isChecked();
        
        // A disabled preference gets plain text via suffixFormat, with no colour. For example,
        // "Sync" with offSuffix "OFF" becomes "Sync OFF".
        if ( !isEnabled() ) {
            if ( isChecked && !TextUtils.isEmpty(onSuffix) ) {
                super.setTitle(String.format(suffixFormat, title, onSuffix));
            } else if ( !isChecked && !TextUtils.isEmpty(offSuffix) ) {
                super.setTitle(String.format(suffixFormat, title, offSuffix));
            } else {
                super.setTitle(title);
            }
        } else {
            if ( isChecked && !TextUtils.isEmpty(onSuffix) ) {
                // The mask drops the alpha byte so %06X prints six hex digits. For example,
                // onColor 0xFF00FF00 gives 00FF00, so "Sync" with suffix "ON" becomes Sync
                // followed by " ON" in a font tag with colour #00FF00.
                super.setTitle(Html.fromHtml(String.format(
                        htmlFormat, title, onColor & 0xFFFFFF, onSuffix)));
            } else if ( !isChecked && !TextUtils.isEmpty(offSuffix) ) {
                super.setTitle(Html.fromHtml(String.format(
                        htmlFormat, title, offColor & 0xFFFFFF, offSuffix)));
            } else {
                super.setTitle(title);
            }
        }
    }
    
    /**
     * Cached title
     */
    private String title;
    
    /**
     * htmlFormat takes title, RGB int and suffix in that order. suffixFormat takes title and
     * suffix.
     */
    private String htmlFormat = "<font>%s</font><font color=\"#%06X\"> %s</font>", suffixFormat = "%s %s";
    private String onSuffix = null, offSuffix = null;
    private int onColor = 0, offColor = 0;
}
