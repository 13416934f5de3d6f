/*
 * Platform AutoCompleteTextView that applies app-defined styled attributes after construction. The
 * static initWidget first runs TextView.initWidget. It then reads index 0 of
 * R.styleable.AutoCompleteTextView as a text resource and sets it as the completion hint. It
 * accepts any platform AutoCompleteTextView, not only this subclass.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class AutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public AutoCompleteTextView(Context context) {
        this(context, null);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    public static final void initWidget(android.widget.AutoCompleteTextView widget, Context context, AttributeSet attrs, int defStyle) {
        TextView.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoCompleteTextView, defStyle, 0);
        // Zero means the attribute is unset, leaving the platform hint in place.
        int resid = a.getResourceId(0, 0);
        if (resid != 0) {
            widget.setCompletionHint(context.getText(resid));
        }
        a.recycle();
    }
}
