package com.zenrivio.utils;

import android.content.Context;

/**
 * A condition on the device that a feature needs.
 */
public interface Restriction {
    boolean supports(Context context);
}
