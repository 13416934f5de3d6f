package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.resources.R;

/**
 * A menu item fragment that carries the context of the screen it is in.
 */
public class ContextMenuFragment extends MenuFragment {

    protected String mAttrContext = null;

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedState) {
        super.onInflate2(activity, attrs, savedState);

        TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.ContextMenuFragment));
        if (array.hasValue(0)) {
            mAttrContext = array.getString(0);
        }
        array.recycle();
    }
}
