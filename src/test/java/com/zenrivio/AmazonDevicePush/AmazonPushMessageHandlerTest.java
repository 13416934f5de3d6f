package com.zenrivio.AmazonDevicePush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import java.security.MessageDigest;
import java.util.Base64;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonPushMessageHandlerTest {
    private String command;

    @Before
    public void freshManagers() {
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
        command = ConfigManager.getInstance(RuntimeEnvironment.getApplication())
                .getStringConfig(ConfigManager.Configuration.BUILD_TAG) + "0123";
    }

    /** ADM's data-message checksum, written out: MD5 of the sorted "key:value" pairs, Base64. */
    private static String md5(String serialized) throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("MD5").digest(serialized.getBytes("UTF-8")));
    }

    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private void deliver(String checksum) {
        Intent intent = new Intent("com.amazon.device.messaging.intent.RECEIVE")
                .putExtra("Message", command).putExtra("Id", "5").putExtra("collapse_key", "c")
                .putExtra("adm_message_md5", checksum);
        Robolectric.buildIntentService(AmazonPushMessageHandler.class, intent).create().handleIntent();
    }

    @Test
    public void messageWithMatchingChecksumIsHandedOn() throws Exception {
        deliver(md5("Id:5,Message:" + command));
        assertTrue(logged("CommandParser", "strCommands: " + command));
        assertFalse(logged("DevicePushHandler", "RunHeartBeat"));
    }

    @Test
    public void messageWithMismatchingChecksumIsDropped() throws Exception {
        deliver(md5("Id:5,Message:other"));
        assertFalse(logged("CommandParser", "strCommands:"));
        assertTrue(logged("DevicePushHandler", "RunHeartBeat"));
    }

    @Test
    public void registrationIdIsKeptAsThePushToken() throws Exception {
        Intent intent = new Intent("com.amazon.device.messaging.intent.REGISTRATION")
                .putExtra("registration_id", "amzn1.reg.42");
        Robolectric.buildIntentService(AmazonPushMessageHandler.class, intent).create().handleIntent();
        StateManager state = StateManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && !state.isC2DMTokenSet(); i++) {
            Thread.sleep(20);
        }
        assertEquals("amzn1.reg.42", state.getC2DMToken());
    }
}
