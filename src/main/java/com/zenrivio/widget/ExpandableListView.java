/*
 * Platform ExpandableListView that applies app-defined styling after construction; the
 * one-argument constructor skips it. initWidget runs ListView.initWidget, then reads two drawable
 * references from R.styleable.ExpandableListView. Index 0 sets the group indicator and index 1 the
 * child indicator, each only when present.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class ExpandableListView extends android.widget.ExpandableListView {
    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    public static final void initWidget(android.widget.ExpandableListView widget, Context context, AttributeSet attrs, int defStyle) {
        ListView.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandableListView, defStyle, 0);
        // A zero id means the attribute is absent, keeping the indicator the platform set up.
        int resId = a.getResourceId(0, 0);
        if (resId != 0) {
            widget.setGroupIndicator(context.getResources().getDrawable(resId));
        }
        resId = a.getResourceId(1, 0);
        if (resId != 0) {
            widget.setChildIndicator(context.getResources().getDrawable(resId));
        }
        a.recycle();
    }
}
