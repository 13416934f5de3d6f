package com.zenrivio.sustention;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.PowerManager;
import com.zenrivio.framework.Framework;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SustentionTest {
    @Test
    public void wakeLockIsHeldWhileTheServiceRunsAndReleasedWithTheLastLock() {
        Application app = RuntimeEnvironment.getApplication();
        // The application started the framework with its own builder.
        Framework.getInstance(app).waitUntilInitialized();
        SustentionManager sustention = new SustentionManagerDelegate(app);

        SustentionLock lock = sustention.acquireSustentionWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "scan");
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        SustentionService running = Robolectric.buildService(SustentionService.class).create().get();
        assertFalse(shadowOf(running).isStoppedBySelf());

        sustention.releaseSustentionLock(lock);
        assertFalse(wakeLock.isHeld());
        assertFalse(sustention.isSustentionLockHeld());
        SustentionService late = Robolectric.buildService(SustentionService.class).create().get();
        assertTrue(shadowOf(late).isStoppedBySelf());
    }
}
