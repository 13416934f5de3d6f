/*
 * Platform Chronometer whose constructors all reach the three-argument one. That constructor
 * applies TextView.initWidget to read the app's text attributes; the two-argument form passes
 * defStyle 0.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Chronometer extends android.widget.Chronometer {
    public Chronometer(Context context) {
        this(context, null);
    }

    public Chronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView.initWidget(this, context, attrs, defStyle);
    }
}
