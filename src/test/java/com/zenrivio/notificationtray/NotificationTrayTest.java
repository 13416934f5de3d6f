package com.zenrivio.notificationtray;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.notificationtray.toolkit.NotificationUpdateListener;
import com.zenrivio.resources.R;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class NotificationTrayTest {
    private static final int TRAY_ID = 4369;

    private Context app;
    private NotificationTray tray;
    private NotificationManager manager;
    private final List<int[]> actions = new ArrayList<int[]>();
    private final NotificationUpdateListener listener = new NotificationUpdateListener() {
        @Override
        public void onUserAction(int action, int notificationId) {
            actions.add(new int[] { action, notificationId });
        }
    };

    @Before
    public void newTray() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = NotificationTray.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        tray = NotificationTray.getInstance(app);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Notification event(int id, int priority, final String text) {
        Notification event = new Notification();
        event.mId = id;
        event.mPriority = priority;
        event.mTickerText = text;
        event.mDrawerText = text;
        event.mContent = new Notification.Content() {
            @Override
            public View onCreateView(LayoutInflater inflater) {
                TextView view = new TextView(inflater.getContext());
                view.setText(text);
                return view;
            }

            @Override
            public void onDestroyView() {
            }
        };
        return event;
    }

    /** Lets the tray's passes run: the interval passes, then the worker's handlers and the UI. */
    static void settle() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        for (int i = 0; i < 3; i++) {
            shadowOf(BackgroundWorker.getHandler().getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationsFragment showList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationsFragment fragment = new NotificationsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void notifyShowsInStatusBarAndListAndTheUsersTapReachesTheListener() {
        NotificationsFragment fragment = showList();
        Notification event = event(7, 5, "Threat found");
        event.mFlags = 2;
        event.mContentIntent = PendingIntent.getBroadcast(app, 0, new Intent("test.OPEN"), 0);
        tray.notify(event, new WeakReference<NotificationUpdateListener>(listener));
        settle();

        android.app.Notification posted = shadowOf(manager).getNotification(TRAY_ID);
        assertNotNull(posted);
        assertEquals("Threat found", posted.tickerText.toString());
        assertEquals(1, fragment.notificationsList.getChildCount());
        assertEquals(View.VISIBLE, fragment.notificationsContainer.getVisibility());

        fragment.notificationsList.getChildAt(0).performClick();
        settle();

        assertEquals("test.OPEN", shadowOf((android.app.Application) app).getBroadcastIntents().get(0).getAction());
        assertEquals(1, actions.size());
        assertArrayEquals(new int[] { 0, 7 }, actions.get(0));
        assertTrue(tray.hasUserCancelled(7));
        assertEquals(0, fragment.notificationsList.getChildCount());
        assertNull(shadowOf(manager).getNotification(TRAY_ID));
    }

    @Test
    public void belowMinimumPriorityGoesToRecommendationsWithoutTrayAndIsSuspendable() {
        NotificationsFragment fragment = showList();
        tray.notify(event(8, -1, "Try this"), new WeakReference<NotificationUpdateListener>(listener));
        settle();

        assertNull(shadowOf(manager).getNotification(TRAY_ID));
        assertEquals(0, fragment.notificationsList.getChildCount());
        assertEquals(1, fragment.recommendationsList.getChildCount());
        View suspend = fragment.recommendationsList.getChildAt(0).findViewById(R.id.suspend);
        assertEquals(View.VISIBLE, suspend.getVisibility());

        suspend.performClick();
        settle();
        assertArrayEquals(new int[] { 0, 8 }, actions.get(0));
        assertEquals(0, tray.getNotificationCount());
    }

    @Test
    public void aLaterHigherPriorityRowShowsAboveTheRowsAlreadyThere() {
        NotificationsFragment fragment = showList();
        tray.notify(event(4, 3, "lower"));
        settle();
        tray.notify(event(5, 5, "higher"));
        settle();
        assertEquals(2, fragment.notificationsList.getChildCount());
        TextView first = (TextView) ((android.view.ViewGroup) fragment.notificationsList.getChildAt(0)
                .findViewById(R.id.contentContainer)).getChildAt(0);
        assertEquals("higher", first.getText().toString());
    }

    @Test
    public void aTickerAloneShowsUnderTheAppNameAndLeavesAfterTheInterval() {
        tray.notify(1, "Scanning");
        settle();
        android.app.Notification posted = shadowOf(manager).getNotification(TRAY_ID);
        assertEquals("Scanning", posted.tickerText.toString());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        settle();
        assertNull(shadowOf(manager).getNotification(TRAY_ID));
    }

    @Test
    public void sameIdReplacesAndTheThresholdHidesLowerPrioritiesUntilItDrops() {
        tray.notify(event(1, 1, "low"));
        tray.notify(event(2, 5, "old"));
        tray.notify(event(2, 5, "new"));
        assertEquals(2, tray.getNotificationCount());

        tray.setVisibliePriorityThreshold(3);
        Notification[] shown = tray.getNotifications();
        assertEquals(1, shown.length);
        assertEquals("new", shown[0].mDrawerText);

        tray.setVisibliePriorityThreshold(Integer.MIN_VALUE);
        assertEquals(2, tray.getNotificationCount());
    }

    @Test
    public void onlyTheUsersCancelIsRememberedAndItOutlivesTheTray() throws Exception {
        tray.notify(event(9, 5, "A"), new WeakReference<NotificationUpdateListener>(listener));
        tray.notify(event(10, 5, "B"), new WeakReference<NotificationUpdateListener>(listener));
        tray.cancel(9);
        tray.cancel(10, true);
        assertEquals(1, actions.size());
        assertArrayEquals(new int[] { 0, 10 }, actions.get(0));
        assertFalse(tray.hasUserCancelled(9));

        newTray();
        assertTrue(tray.hasUserCancelled(10));
        tray.resetUserCancel(10);
        newTray();
        assertFalse(tray.hasUserCancelled(10));
    }

    /** Runs the service the way the system does when a tray PendingIntent fires. */
    private void fire(PendingIntent pending) {
        Robolectric.buildService(NotificationHelperService.class, shadowOf(pending).getSavedIntent())
                .create().startCommand(0, 1);
    }

    @Test
    public void trayTapOpensTheListButActsAsTheRowTapForTheBuyNotification() {
        tray.notify(event(3, 5, "Scan done"));
        settle();
        fire(shadowOf(manager).getNotification(TRAY_ID).contentIntent);
        assertEquals(InternalIntent.ACTION_NOTIFICATIONS,
                shadowOf((android.app.Application) app).getNextStartedActivity().getAction());

        int buyId = app.getResources().getInteger(R.integer.ws_ntf_buy_id);
        Notification buy = event(buyId, 6, "Upgrade");
        buy.mContentIntent = PendingIntent.getBroadcast(app, 0, new Intent("test.BUY"), 0);
        tray.notify(buy, new WeakReference<NotificationUpdateListener>(listener));
        settle();
        fire(shadowOf(manager).getNotification(TRAY_ID).contentIntent);
        assertEquals("test.BUY", shadowOf((android.app.Application) app).getBroadcastIntents().get(0).getAction());
        assertArrayEquals(new int[] { 0, buyId }, actions.get(0));
        assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());

        fire(shadowOf(manager).getNotification(TRAY_ID).deleteIntent);
        assertFalse(tray.trayState.visible);
    }
}
