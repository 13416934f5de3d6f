package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class View extends android.view.View {
    public View(Context context) {
        this(context, null);
    }

    public View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    /**
     * Applies the background resource from index 0. A zero id keeps the current background.
     */
    public static final void initWidget(android.view.View widget, Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.View, defStyle, 0);
        int resid = a.getResourceId(0, 0);
        if (resid != 0) {
            widget.setBackgroundDrawable(context.getResources().getDrawable(resid));
        }
        a.recycle();
    }
}
