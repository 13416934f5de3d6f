/*
 * Input-method ExtractEditText whose constructors funnel into the three-argument one, with the
 * platform editTextStyle as the default. It then applies TextView.initWidget for the app's text
 * attributes.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ExtractEditText extends android.inputmethodservice.ExtractEditText {
    public ExtractEditText(Context context) {
        this(context, null);
    }

    public ExtractEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExtractEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView.initWidget(this, context, attrs, defStyle);
    }
}
