package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment whose view can be shown or hidden, and which reports its hidden changes.
 */
public interface CapabilityVisible {

    interface OnHiddenChangedObserver {
        void onHiddenChanged(FragmentHolder fragment);
    }

    void setVisibility(int visibility);

    void setOnHiddenChangedObserver(OnHiddenChangedObserver observer);
}
