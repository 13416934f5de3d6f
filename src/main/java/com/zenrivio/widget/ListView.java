/*
 * Platform ListView that applies app-defined styling; ExpandableListView reuses it, and the
 * one-argument constructor skips it. initWidget runs View.initWidget, then reads
 * R.styleable.ListView. Index 1 is a divider drawable. Index 0 is a text array that replaces the
 * contents of an adapter already attached.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.zenrivio.resources.R;

import java.util.Arrays;

public class ListView extends android.widget.ListView {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    @SuppressWarnings({"unchecked"})
    public static final void initWidget(android.widget.ListView widget, Context context, AttributeSet attrs, int defStyle) {
        View.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListView, defStyle, 0);
        // Divider is read from index 1 and entries from index 0. The order follows the styleable's
        // attribute indexes, not their position in this code.
        int resId = a.getResourceId(1, 0);
        if (resId != 0) {
            widget.setDivider(context.getResources().getDrawable(resId));
        }
        resId = a.getResourceId(0, 0);
        if (resId != 0) {
            // Entries are applied only to an existing ArrayAdapter. With no adapter, or another
            // adapter type, the array is ignored.
            ListAdapter adapter = widget.getAdapter();
            if (adapter != null) {
                if (adapter instanceof ArrayAdapter) {
                    // The unchecked cast assumes the adapter holds CharSequence items, matching
                    // getTextArray. clear then addAll replaces every previous item.
                    ArrayAdapter<CharSequence> arrayAdapter = (ArrayAdapter) adapter;
                    arrayAdapter.clear();
                    arrayAdapter.addAll(Arrays.asList(context.getResources().getTextArray(resId)));
                }
            }
        }
        a.recycle();
    }
}
