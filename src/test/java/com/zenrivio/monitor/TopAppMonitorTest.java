package com.zenrivio.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopAppMonitorTest {
    private static final class Recorder implements TopAppMonitor.OnTopAppChangedListener {
        private final String name;
        private final BlockingQueue<String> heard;

        Recorder(String name, BlockingQueue<String> heard) {
            this.name = name;
            this.heard = heard;
        }

        @Override
        public boolean onTopAppChanged(TopAppMonitor.TopAppInfo info) {
            heard.add(name + ":" + info.packageName);
            return false;
        }
    }

    @Test
    public void listenersHearTheTopAppByPriorityAndNothingOnceTheScreenGoesOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
        final BlockingQueue<Boolean> screen = new LinkedBlockingQueue<Boolean>();
        ScreenStateMonitor.getInstance(app).addObserver(new ScreenStateMonitor.OnScreenStateChangedObserver() {
            @Override
            public void onScreenStateChanged(boolean screenOn) {
                screen.add(screenOn);
            }
        });
        TopAppMonitor monitor = TopAppMonitor.getInstance(app);
        monitor.registerListener(new Recorder("low", heard), 1);
        monitor.registerListener(new Recorder("high", heard), 5);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The screen turning on makes the monitor poll at once.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.poll(5, TimeUnit.SECONDS));
        assertEquals("high:com.example.browser", heard.poll(5, TimeUnit.SECONDS));
        assertEquals("low:com.example.browser", heard.poll(5, TimeUnit.SECONDS));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.poll(5, TimeUnit.SECONDS));
        assertEquals("high:null", heard.poll(5, TimeUnit.SECONDS));
        assertEquals("low:null", heard.poll(5, TimeUnit.SECONDS));
    }
}
