package com.zenrivio.analytics.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zenrivio.wsstorage.ConfigManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EasyTrackerTest {
    /** The hits the Google Analytics stand-in recorded. */
    private static List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV3")) {
            hits.add(item.msg);
        }
        return hits;
    }

    @Test
    public void sendsEventsAndViewsOnceItHasItsContext() {
        EasyTracker.clearTracker();
        EasyTracker tracker = EasyTracker.getTracker();
        tracker.trackEvent("Notification", "User canceleld", "early", 0L);
        assertTrue(hits().isEmpty());

        // The shipped config leaves analytics off: nothing is sent.
        tracker.setContext(RuntimeEnvironment.getApplication());
        tracker.trackEvent("Notification", "User canceleld", "off", 0L);
        assertTrue(hits().isEmpty());

        EasyTracker.clearTracker();
        ConfigManager.getInstance(RuntimeEnvironment.getApplication())
                .updateDB(ConfigManager.Configuration.ANALYTICS_MODE, "true");
        tracker = EasyTracker.getTracker();
        tracker.setContext(RuntimeEnvironment.getApplication());
        tracker.trackEvent("Wi-Fi Protection", "security issue detected", "At-aa", 3L);
        tracker.trackActivityStart(Robolectric.buildActivity(Activity.class).get());

        List<String> hits = hits();
        assertEquals(2, hits.size());
        assertTrue(hits.get(0), hits.get(0).endsWith(
                "{&ea=security issue detected, &ec=Wi-Fi Protection, &el=At-aa, &ev=3, &t=event}"));
        assertTrue(hits.get(1), hits.get(1).contains("&t=appview"));
        assertTrue(hits.get(1), hits.get(1).contains("&cd="));
    }
}
