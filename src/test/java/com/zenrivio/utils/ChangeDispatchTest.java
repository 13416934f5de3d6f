package com.zenrivio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChangeDispatchTest {
    @Test
    public void asyncObservableDeliversEachChangeAfterTheLastOneWasDelivered() throws Exception {
        final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
        AsyncChangeObservable<ChangeObserver> observable = new AsyncChangeObservable<ChangeObserver>();
        observable.addObserver(new ChangeObserver() {
            @Override
            public void onChanged() {
                heard.add("changed");
            }
        });
        observable.dispatchChange();
        assertEquals("changed", heard.poll(5, TimeUnit.SECONDS));
        observable.dispatchChange();
        assertEquals("changed", heard.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void localeBroadcastReachesRegisteredObserversOnly() throws Exception {
        final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
        LocaleChangedObserver first = new LocaleChangedObserver() {
            @Override
            public void onLocaleChanged() {
                heard.add("first");
            }
        };
        LocaleChangedManager manager = LocaleChangedManager.getInstance();
        manager.registerLocaleChangedObserver(first);
        manager.registerLocaleChangedObserver(first);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", heard.poll(5, TimeUnit.SECONDS));

        manager.unregisterLocaleChangedObserver(first);
        manager.unregisterLocaleChangedObserver(first);
        manager.notifyLocaleChanged();
        assertNull(heard.poll(200, TimeUnit.MILLISECONDS));
    }
}
