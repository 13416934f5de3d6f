package com.zenrivio.preference;

/**
 * A preference gated by the licence's answers for its features.
 */
public interface FeaturePreference {

    boolean isFeatureEnable();

    boolean isFeaturePremium();

    boolean isFeatureVisible();
}
