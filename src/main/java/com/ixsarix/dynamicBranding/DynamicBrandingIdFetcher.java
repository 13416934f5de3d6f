package com.ixsarix.dynamicBranding;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells how the app came onto the device.
 */
public class DynamicBrandingIdFetcher {
    /**
     * @return true when the app was installed with the system image
     */
    public static boolean isOEM(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
