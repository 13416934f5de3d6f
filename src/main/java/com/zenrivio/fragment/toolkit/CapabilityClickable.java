package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment that can be clicked. An observer that returns true consumes the click.
 */
public interface CapabilityClickable {

    interface OnClickObserver {
        boolean onClick(FragmentHolder fragment);
    }

    void click();

    boolean isClickable();

    void setClickable(boolean clickable);

    void setOnClickObserver(OnClickObserver observer);
}
