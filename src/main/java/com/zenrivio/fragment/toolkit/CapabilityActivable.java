package com.zenrivio.fragment.toolkit;

public interface CapabilityActivable {

    boolean isActivated();

    void setActivated(boolean activated);
}
