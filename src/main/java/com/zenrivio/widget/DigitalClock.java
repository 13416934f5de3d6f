/*
 * Deprecated platform DigitalClock that runs TextView.initWidget after construction. The
 * superclass constructor used takes no style, so textViewStyle goes only to initWidget.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class DigitalClock extends android.widget.DigitalClock {
    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView.initWidget(this, context, attrs, android.R.attr.textViewStyle);
    }
}
