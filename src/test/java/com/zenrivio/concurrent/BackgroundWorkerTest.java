package com.zenrivio.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkerTest {
    @Test
    public void failingSubmittedTaskIsLogged() throws Exception {
        Future<?> task = BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("task failed");
            }
        });
        try {
            task.get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MeasurableTask");
        assertEquals("task failed", logs.get(0).throwable.getMessage());
    }

    @Test
    public void handlerWhoseThreadDiedIsReplacedEvenWhenAnEarlierSlotIsEmpty() throws Exception {
        Field field = BackgroundWorker.class.getDeclaredField("handlers");
        field.setAccessible(true);
        Handler[] slots = (Handler[]) field.get(null);
        for (int i = 0; i < 3; i++) {
            BackgroundWorker.getHandler();
        }
        kill(slots[0]);
        Handler second = slots[1];
        kill(second);
        assertNull(slots[0]);
        assertNull(slots[1]);
        for (int i = 0; i < 3; i++) {
            assertNotSame(second, BackgroundWorker.getHandler());
        }
        assertEquals(3, countAlive(slots));
    }

    private static void kill(Handler handler) throws InterruptedException {
        handler.post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("task failed");
            }
        });
        handler.getLooper().getThread().join(5000);
    }

    private static int countAlive(Handler[] slots) {
        int alive = 0;
        for (Handler handler : slots) {
            if (handler != null && handler.getLooper().getThread().isAlive()) {
                alive++;
            }
        }
        return alive;
    }
}
