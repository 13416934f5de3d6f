package com.quavevex.suite.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import com.ixsarix.managers.DeviceManager;
import com.zenrivio.resources.R;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WSDeviceReceiverTest {

    @Test
    public void adminEnabledAndDisabledReachDeviceManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceManager.setInstanceToNull();
        ComponentName admin = new ComponentName(app, WSDeviceReceiver.class);
        ActivityInfo declared = app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_DEVICE_ADMIN", declared.permission);
        assertTrue(declared.metaData.containsKey(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));

        DeviceManager manager = DeviceManager.getInstance(app);
        assertFalse(manager.isWSAdminEnabled());
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        assertTrue(manager.isWSAdminEnabled());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.enableWSAdmin(activity);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(admin, add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(add.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION)
                .startsWith(app.getString(R.string.app_short_name) + " needs"));

        Uri adminUri = manager.getDeviceAdminContentUri();
        for (String action : new String[] {DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED,
                DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED}) {
            final CountDownLatch changed = new CountDownLatch(1);
            ContentObserver observer = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    changed.countDown();
                }
            };
            app.getContentResolver().registerContentObserver(adminUri, false, observer);
            new WSDeviceReceiver().onReceive(app, new Intent(action));
            assertTrue(action, changed.await(5, TimeUnit.SECONDS));
            app.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
