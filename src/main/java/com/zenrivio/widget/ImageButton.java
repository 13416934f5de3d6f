/*
 * Platform ImageButton that defaults to the platform imageButtonStyle and applies
 * ImageView.initWidget. It thus reads the same View and image attributes as the app's ImageView.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageButton extends android.widget.ImageButton {
    public ImageButton(Context context) {
        this(context, null);
    }

    public ImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public ImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ImageView.initWidget(this, context, attrs, defStyle);
    }
}
