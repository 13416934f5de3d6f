package com.zenrivio.fragment.toolkit;

public interface CapabilitySelectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
