/*
 * Platform ImageView whose constructors all reach initWidget, which ImageButton also uses.
 * initWidget runs View.initWidget, then reads index 0 of R.styleable.ImageView. When that index
 * names a resource, it becomes the image.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        this(context, null);
    }

    public ImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(this, context, attrs, defStyle);
    }

    public static final void initWidget(android.widget.ImageView widget, Context context, AttributeSet attrs, int defStyle) {
        View.initWidget(widget, context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageView, defStyle, 0);
        int resid = a.getResourceId(0, 0);
        if (resid != 0) {
            // Runs after the superclass constructor, so this image replaces any set from the
            // platform's own attributes.
            widget.setImageResource(resid);
        }
        a.recycle();
    }
}
