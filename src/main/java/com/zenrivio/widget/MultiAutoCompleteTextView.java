package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Framework MultiAutoCompleteTextView that gets the same widget setup as this package's
 * AutoCompleteTextView.
 */
public class MultiAutoCompleteTextView extends android.widget.MultiAutoCompleteTextView {
    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     */
    public MultiAutoCompleteTextView(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     * @param attrs
     *            The optional attributes.
     */
    public MultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Uses the framework auto-complete default style, so it looks like a plain auto-complete
        // field.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    /**
     * Constructor.
     * 
     * @param context
     *            The context to use.
     * @param attrs
     *            The optional attributes.
     * @param defStyle
     *            The optional style.
     */
    public MultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the superclass has applied its attributes.
        AutoCompleteTextView.initWidget(this, context, attrs, defStyle);
    }
}
