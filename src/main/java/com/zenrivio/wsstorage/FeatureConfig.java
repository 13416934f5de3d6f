package com.zenrivio.wsstorage;

import android.content.Context;

/**
 * Tells whether a feature is shown, usable and premium under the current licence.
 */
public interface FeatureConfig {
    boolean isDisplayed(Context context);

    boolean isEnabled(Context context);

    boolean isPremium(Context context);
}
