/*
 * Platform GridLayout that runs only View.initWidget after construction when attributes are given.
 * The one-argument constructor applies no app styling.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {
    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.initWidget(this, context, attrs, defStyle);
    }
}
