package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    /**
     * Applies the shared View setup, then the text from index 0 and the hint from index 1. A zero
     * resource id keeps the current value.
     */
    public static final void initWidget(android.widget.TextView widget, Context context, AttributeSet attrs, int defStyle) {
        View.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextView, defStyle, 0);
        int resid = a.getResourceId(0, 0);
        if (resid != 0) {
            widget.setText(context.getText(resid));
        }
        resid = a.getResourceId(1, 0);
        if (resid != 0) {
            widget.setHint(context.getText(resid));
        }
        a.recycle();
    }
}
