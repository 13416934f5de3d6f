package com.zenrivio.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.resources.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    @Test
    public void drawerOpensAndItsMenuItemClosesTheScreen() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(InternalIntent.ACTION_NOTIFICATIONS)).setup().visible().get();
        activity.findViewById(R.id.slider).getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.slidingDrawer.isOpened());
        assertFalse(activity.isFinishing());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_notifications));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewNotificationsScreenClosesTheEarlierOne() throws Exception {
        // The stack is process-wide; this test's application is a new one, so start it afresh.
        java.lang.reflect.Field stack = ActivityStack.class.getDeclaredField("instance");
        stack.setAccessible(true);
        stack.set(null, null);
        ActivityStack.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(InternalIntent.ACTION_NOTIFICATIONS);
        NotificationsActivity first = Robolectric.buildActivity(NotificationsActivity.class, intent)
                .setup().get();
        SettingsActivity other = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(InternalIntent.ACTION_SETTINGS)).setup().get();
        NotificationsActivity second = Robolectric.buildActivity(NotificationsActivity.class, intent)
                .setup().get();
        assertTrue(first.isFinishing());
        assertFalse(other.isFinishing());
        assertFalse(second.isFinishing());
    }
}
