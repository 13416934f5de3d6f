package com.ixsarix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneFactsTest {

    @After
    public void forgetConfig() {
        // The next test builds its own ConfigManager over its own database.
        ConfigManager.setInstanceToNull();
    }

    @Before
    public void forgetStoredDeviceId() {
        // A StateManager left by an earlier test holds that test's device id.
        StateManager.setInstanceToNull();
    }

    @Test
    public void readsDeviceIdAndPhoneFactsFromTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("356938035643809");
        phone.setNetworkOperator("26201");
        phone.setSimOperator("26201");
        phone.setSubscriberId("262011234567890");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionCode = 42;
        other.versionName = "4.2";
        shadowOf(app.getPackageManager()).installPackage(other);

        assertEquals("356938035643809", DeviceIdUtils.getDeviceId(app));
        assertEquals(Build.VERSION.RELEASE, CommonPhoneUtils.getOSVersion());
        assertEquals("262", CommonPhoneUtils.getMCC(app));
        assertEquals("01", CommonPhoneUtils.getMNC(app));
        assertEquals("26201", CommonPhoneUtils.getIMSIMCCMNC(app));
        assertFalse(CommonPhoneUtils.isDeviceRoaming(app));
        assertEquals(42, CommonPhoneUtils.getInstalledAppVersionCode(app, "com.example.other"));
        assertEquals("4.2", CommonPhoneUtils.getInstalledAppVersionName(app, "com.example.other"));

        phone.setSubscriberId("310260123456789");
        assertTrue(CommonPhoneUtils.isDeviceRoaming(app));
    }

    @Test
    public void deviceWithoutImeiOrSerialFallsBackToMacDigits() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("02:1a:2B:3c:4d:5e");

        // Build.SERIAL reads "unknown" here, which the fallback rejects.
        assertEquals("021a2B3c4d5e", DeviceIdUtils.getDeviceId(app));
    }

    @Test
    public void exportComplianceBlocksOnlyTheListedCountries() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.setInstanceToNull();
        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.EXPORT_COMPLIANCE_BLOCK, "368,432");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

        phone.setNetworkOperator("43211");
        assertFalse(CommonPhoneUtils.isExportCompliantCountry(app));
        phone.setNetworkOperator("26201");
        assertTrue(CommonPhoneUtils.isExportCompliantCountry(app));
    }
}
