package com.zenrivio.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.zenrivio.framework.Framework;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerDelegateTest {
    @Test
    public void delegateAnswersFromTheAppsServiceAndNotifiesObservers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application started the framework with its own builder.
        Framework.getInstance(app).waitUntilInitialized();

        LicenseManagerDelegate licence = new LicenseManagerDelegate(app);
        assertEquals(LicenseManager.PAYMENT_FULLUNLIMITED, licence.getSubscriptionType());
        assertTrue(licence.isUserActivated());
        assertTrue(licence.isFeatureEnabled("class0sms"));
        assertFalse(licence.isFeatureVisible("unknown"));

        final CountDownLatch heard = new CountDownLatch(1);
        LicenseObserver observer = new LicenseObserver() {
            @Override
            public void onLicenseChanged() {
                heard.countDown();
            }
        };
        licence.registerLicenseObserver(observer);
        licence.notifyLicenseChangedAsync();
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        licence.unregisterLicenseObserver(observer);
    }
}
