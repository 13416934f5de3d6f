package com.ixsarix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import com.android.internal.telephony.ISms;
import com.ixsarix.utils.QuaveVexIntents;
import com.zenrivio.wsstorage.ConfigManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SMSManagerTest {

    @After
    public void forgetConfig() {
        // The next test builds its own ConfigManager over its own database.
        ConfigManager.setInstanceToNull();
    }

    @Test
    public void sendsThroughSmsManagerOnlyWhenSmsIsAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone with an SMS service on subscription 1 that supports no IMS messaging.
        ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : method.getReturnType() == int.class ? (Object) 1
                        : method.getReturnType() == boolean.class ? (Object) false : null);
        ShadowServiceManager.addBinderService("isms", ISms.class, service);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        ConfigManager.setInstanceToNull();

        SMSManager.sendSMS("hello", "5551234", app, false);
        assertNull(sms.getLastSentTextMessageParams());

        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.ALLOW_SMS_COMMANDS, "true");
        // On a US network a foreign number gets the US international prefix in place of its '+'.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("310260");
        SMSManager.sendSMS("hello", "+442071234567", app, false);
        // The task broadcasts its idle state once the send and its pause are over.
        Intent idle = null;
        for (int i = 0; i < 200 && idle == null; i++) {
            Thread.sleep(50);
            for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
                if (QuaveVexIntents.STATE_RECEIVER.toString().equals(broadcast.getAction())) {
                    idle = broadcast;
                }
            }
        }
        assertEquals(2, idle.getIntExtra("state", 0));
        assertEquals("011442071234567", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("hello", sms.getLastSentTextMessageParams().getText());
    }
}
