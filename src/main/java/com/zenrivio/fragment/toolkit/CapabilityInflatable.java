package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment that reads its attributes from a layout tag, and reports its detach.
 */
public interface CapabilityInflatable {

    interface OnDetachObserver {
        void OnDetach(FragmentHolder fragment);
    }

    void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState);

    void setOnDetachObserver(OnDetachObserver observer);
}
