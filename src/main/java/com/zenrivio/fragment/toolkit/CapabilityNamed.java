package com.zenrivio.fragment.toolkit;

public interface CapabilityNamed {

    String getName();
}
