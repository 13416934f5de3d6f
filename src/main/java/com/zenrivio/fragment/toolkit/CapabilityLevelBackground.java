package com.zenrivio.fragment.toolkit;

/**
 * A fragment whose background shows its place in a list: 0 mid, 1 first, 2 last, 3 single.
 */
public interface CapabilityLevelBackground {

    void setBackgroundLevel(int level);
}
