package com.zenrivio.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestrictionTest {
    @Test
    public void aFlaggedRestrictionSupportsTheDevicesThatDoNotMatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);

        assertTrue(TelephonyRestriction.get(TelephonyManager.PHONE_TYPE_CDMA, false).supports(app));
        assertFalse(TelephonyRestriction.get(TelephonyManager.PHONE_TYPE_CDMA, true).supports(app));
        assertTrue(ManufacturerRestriction.get(Build.MANUFACTURER.toUpperCase(), false).supports(app));
        assertFalse(ManufacturerRestriction.get(Build.MANUFACTURER.toUpperCase(), true).supports(app));
        assertTrue(ManufacturerRestriction.get("Amazon-" + Build.MANUFACTURER, true).supports(app));
        assertTrue(AndroidRestriction.get(Build.VERSION.SDK_INT + 1, true).supports(app));
        assertFalse(AndroidRestriction.get(Build.VERSION.SDK_INT, true).supports(app));
    }
}
