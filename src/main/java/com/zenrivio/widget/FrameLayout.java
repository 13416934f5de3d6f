/*
 * Platform FrameLayout that applies app-defined styling. The one-argument constructor bypasses it,
 * while the attribute constructors run initWidget with defStyle 0 by default. initWidget runs
 * View.initWidget, then reads index 0 of R.styleable.FrameLayout as a drawable and sets it as the
 * foreground drawn over the children.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    public static final void initWidget(android.widget.FrameLayout widget, Context context, AttributeSet attrs, int defStyle) {
        View.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FrameLayout, defStyle, 0);
        // Zero means no foreground attribute, so any foreground from the platform attributes
        // stays.
        int resId = a.getResourceId(0, 0);
        if (resId != 0) {
            widget.setForeground(context.getResources().getDrawable(resId));
        }
        a.recycle();
    }
}
