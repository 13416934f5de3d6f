package com.zenrivio.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DefaultConfigruationTest {
    @Test
    public void transactionCommitsNotifiesRollsBackAndRestoresBackup() throws Exception {
        DefaultConfigruation conf = DefaultConfigruation.get(RuntimeEnvironment.getApplication());
        final Set<String> heard = new HashSet<String>();
        final CountDownLatch latch = new CountDownLatch(2);
        SettingsStorage.OnStorageChangeListener listener = new SettingsStorage.OnStorageChangeListener() {
            @Override
            public void onStorageChanged(SettingsStorage storage, String key) {
                synchronized (heard) {
                    heard.add(key);
                }
                latch.countDown();
            }
        };
        conf.registerOnStorageChangeListener(listener);
        conf.transaction().putString("test.name", "one").putInt("test.count", 3).commit();
        ShadowLooper.idleMainLooper();
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        conf.unregisterOnStorageChangeListener(listener);
        assertEquals(new HashSet<String>(Arrays.asList("test.name", "test.count")), heard);

        SettingsStorage.Transaction t = conf.transaction().putString("test.name", "two").remove("test.count");
        t.rollback();
        assertEquals("one", conf.getString("test.name", null));
        assertEquals(3, conf.getInt("test.count", 0));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        conf.backup(out);
        out.close();
        conf.transaction().clear().putString("test.name", "three").commit();
        conf.restore(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())), 1);
        assertEquals("one", conf.getString("test.name", null));
        assertEquals(3, conf.getInt("test.count", 0));
    }
}
