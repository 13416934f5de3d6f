package com.zenrivio.notificationtray;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.notificationtray.toolkit.NotificationUpdateListener;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Observable;

/**
 * Maintains the state of all notifications. It is responsible for displaying the tray icon and the ticker.
 */
public class NotificationTray extends Observable
{
    private static final String LOG_TAG = "NotificationTray";

    /** ID of the tray notification posted to the system */
    private static final int WS_NTF_TRAY_ELEMENT_ID = 4369;

    /** Minimum interval between two tray updates */
    private static final long TRAY_UPDATE_INTERVAL_MILLIS = 3000L;

    /**
     * Lowest possible int, so the initial visibility threshold accepts every priority.
     */
    private static final int WS_NTF_MIN_PRIORITY = Integer.MIN_VALUE;

    /** The singleton instance of the tray manager */
    private static NotificationTray instance = null;

    /**
     * Shared by all calls and guarded by the class lock of the synchronized static ensure methods.
     * The delete and tray intents are built once and reused. The content intent is rebuilt for
     * each event ID.
     */
    static PendingIntent contentIntent = null;
    static PendingIntent deleteIntent = null;
    static PendingIntent trayIntent = null;

    /**
     * The global application context. Used to get system services.
     */
    final Context context;

    /**
     * Map of all the current active notifications. The events are indexed by the same ID they were registered in by
     * the origin plugin.
     * 
     * @see #visibleNotifications
     * @see #recommendedNotifications
     */
    private final HashMap<Integer, Notification> notificationsById = new HashMap<Integer, Notification>();
    /**
     * IDs the user dismissed, kept across restarts under "user_cancel_map" in the "nt_prefs"
     * preferences. Only the keys matter; the -1 value is never read.
     */
    private final HashMap<Integer, Integer> cancelledIds = new HashMap<Integer, Integer>();
    /**
     * Weak references, so registering here does not keep a listener alive. An entry is dropped
     * when its notification is removed.
     */
    private final HashMap<Integer, WeakReference<NotificationUpdateListener>> listenersById =
            new HashMap<Integer, WeakReference<NotificationUpdateListener>>();
    /**
     * List of active notifications whose priority is at least {@link #minPriority}.<br>
     * <br>
     * <b>Note:</b> In addition to other members, accesses to this list must be synchronized to an instance of this class.
     * 
     * @see #recommendedNotifications
     * @see #addNotification(Notification)
     * @see #removeNotification(Notification)
     */
    final LinkedList<Notification> visibleNotifications = new LinkedList<Notification>();

    /**
     * List of active notifications whose priority is below {@link #minPriority}.<br>
     * <br>
     * <b>Note:</b> In addition to other members, accesses to this list must be synchronized to an instance of this class.
     * 
     * @see #visibleNotifications
     * @see #addNotification(Notification)
     * @see #removeNotification(Notification)
     */
    private final LinkedList<Notification> recommendedNotifications = new LinkedList<Notification>();

    /**
     * Notifications with a priority value below this value ({@link #visibilityThreshold}) will be ignored.
     * 
     * @see #setVisibliePriorityThreshold(int)
     */
    int visibilityThreshold = WS_NTF_MIN_PRIORITY;

    /**
     * Notifications that pass visibilityThreshold go to visibleNotifications at or above this
     * value and to recommendedNotifications below it.
     */
    private int minPriority = 0;
    /**
     * Tickers waiting to be shown in the status bar, in the order they were added.<br>
     * <br>
     * <b>Note:</b> In addition to other members, accesses to this list must be synchronized to an instance of this class.
     * 
     * @see #addNotification(Notification)
     * @see #removeNotification(Notification)
     */
    final LinkedList<PendingTicker> pendingTickers = new LinkedList<PendingTicker>();

    /**
     * Indicates if a refresh task is already scheduled.
     * 
     * @see #scheduleRefresh()
     * @see #postRefresh()
     * @see #refreshTask
     */
    boolean refreshScheduled = false;

    /**
     * Last known state of the tray notification.
     */
    final TrayState trayState = new TrayState();
    /**
     * System.nanoTime() of the last pass that changed the tray. postRefresh spaces passes from it.
     */
    long lastRefreshNanos = 0;

    /**
     * Runnable that cleans up the pending event list by updating the status bar.
     * 
     * @see #postRefresh()
     */
    private final Runnable refreshTask;

    /**
     * Posted by postNotifyObservers, so observers are called on the background handler and outside
     * this object's lock.
     */
    private final Runnable notifyTask;

    /** Handler of the background worker thread */
    private final Handler handler;

    /**
     * The tray state starts hidden, so the constructor cancels any posted tray notification and
     * the request-code-1 content intent to match the system with trayState.
     */
    private NotificationTray(Context context)
    {
        refreshTask = new TrayContentUpdater(this);

        notifyTask = new ObserverNotifier(this);

        this.context = context.getApplicationContext();
        handler = BackgroundWorker.getHandler();

        // Cancel any tray notification.
        NotificationManager mManager =
                (NotificationManager) this.context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        mManager.cancel(WS_NTF_TRAY_ELEMENT_ID);

        PendingIntent mCheckId =
                new NotificationHelperService.PendingIntentBuilder(this.context, 1)
                        .getPendingIntent();
        mCheckId.cancel();

        minPriority =
                ConfigManager.getInstance(context).getIntegerConfig(
                        ConfigManager.Configuration.MIN_HIGH_PRIORITY_NOTIFICATION_LEVEL);

        SharedPreferences pref =
                this.context.getSharedPreferences("nt_prefs", Context.MODE_PRIVATE);
        // Stored as Set.toString(), e.g. "[3, 17]". Stripping brackets and spaces gives "3,17". An
        // empty set gives "[]", which splits to one empty token; that token fails to parse and is
        // skipped.
        String ids = pref.getString("user_cancel_map", null);
        if (ids != null) {
            ids = ids.replaceAll("[\\[\\] ]", "");
            Tracer.d(LOG_TAG, "Cancelled Entries = " + ids);
            String array[] = ids.split(",");
            for (int position = 0; position < array.length; position++) {
                try {
                    cancelledIds.put(Integer.parseInt(array[position]), -1);
                } catch (NumberFormatException e) {
                    // do nothing
                }
            }
        }
        Tracer.d(LOG_TAG, "New instance for NotificationTray :: Constructor");

    }

    private static synchronized void ensureDeleteIntent(Context context)
    {
        if (deleteIntent == null) {
            deleteIntent =
                    new NotificationHelperService.PendingIntentBuilder(context, 2)
                            .getPendingIntent();
        }
    }

    /**
     * Always rebuilds contentIntent for the given ID. Only the buy notification's intent is built
     * with auto cancel.
     */
    static synchronized void ensureContentIntent(Context context, int id)
    {
        if (id == context.getResources().getInteger(R.integer.ws_ntf_buy_id)) {
            // The buy notification's content intent is built with auto cancel.
            contentIntent =
                    new NotificationHelperService.PendingIntentBuilder(context, 1,
                            id).setAutoCancel().getPendingIntent();
        }
        else {
            contentIntent =
                    new NotificationHelperService.PendingIntentBuilder(context, 1,
                            id).getPendingIntent();
        }
    }

    /**
     * Removes the event from the list its priority put it in and drops its queued ticker and
     * listener. The list entries are only touched when the priority passed visibilityThreshold,
     * because only then was addNotification called.
     */
    private void removeNotification(Notification event)
    {
        // Remove the listener linked to this notification.
        listenersById.remove(event.mId);
        // remove from list based on priority level
        if (event.mPriority >= visibilityThreshold) {
            if (event != null) {
                if (event.mPriority >= minPriority) {
                    visibleNotifications.remove(event);
                    if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Tracer.d(LOG_TAG, "Removed from visible list: " + event.mTickerText);
                    }

                }
                else {
                    recommendedNotifications.remove(event);
                    if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Tracer.d(LOG_TAG, "Removed from recommended list: " + event.mTickerText);
                    }
                }
            }
        }
        // flag 4: drawer only
        if (!event.hasFlag(4)) {
            // Each registered event object queues at most one ticker, so stopping at the first
            // match is enough.
            for (Iterator<PendingTicker> i = pendingTickers.iterator(); i.hasNext();) {
                PendingTicker pending = i.next();
                if (pending.notification == event) {
                    i.remove();
                    Tracer.d(LOG_TAG, "Removed from pending ticker list.");
                    break;
                }
            }
        }
    }

    /**
     * Updates the tray icon and ticker from the next pending ticker and the visible notifications, and schedules
     * another pass if needed.
     *
     * @param manager The tray to update
     */
    static void updateTrayContent(NotificationTray manager)
    {
        Notification event = null;
        int count = 0;

        // Get info of what to show in status bar this time around...
        PendingTicker pend = null;
        // The lock is held for the whole pass, so the lists and trayState cannot change between
        // reading them and posting.
        synchronized (manager) {
            // remove all entries which have tickers below visibility
            // threshold
            do {
                // Tickers below the threshold are discarded, not postponed. The first one that
                // passes is consumed by this pass.
                if (!manager.pendingTickers.isEmpty()) {
                    pend = manager.pendingTickers.removeFirst();

                    if (pend.priority >= manager.visibilityThreshold) {
                        // this ticker will do
                        break;
                    }
                }
                else {
                    pend = null;
                    break;
                }
            } while (true);

            CharSequence ticker = pend != null ? pend.text : null;
            CharSequence drawerTicker = pend != null ? pend.drawerText : null;
            count = manager.visibleNotifications.size();
            if (manager.visibleNotifications != null && manager.visibleNotifications.size() > 0) {
                // Picks the highest priority visible notification. The strict comparison keeps the
                // earliest one in list order among ties.
                event = manager.visibleNotifications.peekFirst();
                for (Notification candidate : manager.visibleNotifications) {
                    if (candidate.mPriority > event.mPriority) {
                        event = candidate;
                    }
                }
            }
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "updateTrayContent: ticker = "
                        + (ticker != null ? ticker : "null") + ", number = "
                        + Integer.toString(count) + ", event = "
                        + (event != null ? event.toString() : "null"));
                Tracer.d(LOG_TAG, "old status: showing = " + Boolean.toString(manager.trayState.visible)
                        + ", ticker = "
                        + (manager.trayState.ticker != null ? manager.trayState.ticker : "null")
                        + ", number = " + Integer.toString(manager.trayState.count) + ", event = "
                        + (manager.trayState.event != null ? manager.trayState.event.toString() : "null"));
            }
            // Update the notification (or remove it if neither ticker nor number
            // is present)
            boolean update = false;
            // Posts again for a new ticker or a changed count or top event. Also removes a visible
            // tray that has nothing left to show.
            if (ticker != null || count != manager.trayState.count
                    || event != manager.trayState.event
                    || (manager.trayState.visible && count == 0)) {
                update = true;
                manager.trayState.ticker = ticker;
                manager.trayState.drawerText = drawerTicker;
                manager.trayState.count = count;
                manager.trayState.event = event;
                NotificationManager mgr = (NotificationManager) manager.context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                if (ticker == null && count == 0) {
                    manager.trayState.visible = false;
                    mgr.cancel(WS_NTF_TRAY_ELEMENT_ID);
                    Tracer.d(LOG_TAG, "Cancled tray icon.");
                }
                else {
                    ensureDeleteIntent(manager.context);
                    android.app.Notification finalNotification = new android.app.Notification();
                    android.app.Notification n = finalNotification;
                    n.icon = R.drawable.shell;
                    n.tickerText = manager.trayState.ticker;
                    n.deleteIntent = deleteIntent;

                    // A count of 0 means a ticker only: the title is the application name and the
                    // tray intent opens. Otherwise the top event's drawer text is shown with its
                    // content intent.
                    switch (count) {
                        case 0: {
                            ensureTrayIntent(manager.context);
                            finalNotification.setLatestEventInfo(manager.context,
                                    (new LicenseManagerDelegate(manager.context).getApplicationName()),
                                    manager.trayState.ticker, trayIntent);
                            Tracer.d(LOG_TAG, "To show ticker tray icon.");
                            break;
                        }
                        case 1: {
                            ensureContentIntent(manager.context, event.mId);
                            finalNotification.setLatestEventInfo(manager.context,
                                    manager.context.getString(R.string.notification_one),
                                    event.mDrawerText, contentIntent);
                            Tracer.d(LOG_TAG, "To show single event tray icon.");
                            break;
                        }
                        default: {
                            ensureContentIntent(manager.context, event.mId);
                            finalNotification.setLatestEventInfo(manager.context, manager.context.getString(
                                    R.string.notification_multiple, count),
                                    event.mDrawerText, contentIntent);
                            Tracer.d(LOG_TAG, "To show multi event tray icon.");
                            break;
                        }
                    }

                    manager.trayState.visible = true;
                    mgr.notify(WS_NTF_TRAY_ELEMENT_ID, finalNotification);
                }
            }

            // update the last updated timestamp
            if (update) {
                // Only real updates restart the interval, so a pass that changed nothing does not
                // delay the next one.
                manager.lastRefreshNanos = System.nanoTime();
                Tracer.d(LOG_TAG, "Updated refresh time stamp.");
            }

            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "Number of pending tickers = "
                        + Integer.toString(manager.pendingTickers.size())
                        + ", number of visible ntofications = "
                        + Integer.toString(manager.visibleNotifications.size()));
            }

            // Update with new info. If we shouldn't update now, the next
            // update time
            // will be scheduled.
            boolean stop = manager.pendingTickers.isEmpty()
                    && (!manager.visibleNotifications.isEmpty() || pend == null);
            // The pass stops when no tickers remain. The exception is a shown ticker with no
            // visible notification behind it: one more pass then runs, so the ticker-only tray is
            // cancelled after the interval.
            if (stop) {
                // Cleared only here, under the lock, so scheduleRefresh posts again on the next
                // change.
                manager.refreshScheduled = false;
            }
            else {
                // schedule another pass
                manager.postRefresh();
            }
        }
    }

    private static synchronized void ensureTrayIntent(Context context)
    {
        if (trayIntent == null) {
            trayIntent =
                    new NotificationHelperService.PendingIntentBuilder(context, 0)
                            .getPendingIntent();
        }
    }

    /**
     * Flag 1 is set on visible-list events and cleared on recommended ones. Recommended events are
     * also marked drawer only with flag 4. Callers filter by visibilityThreshold first.
     */
    private void addNotification(Notification event)
    {
        if (event != null) {
            if (event.mPriority >= minPriority) {
                visibleNotifications.add(event);
                if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Tracer.d(LOG_TAG, "Added to visible list: " + event.toString());
                }
                // flag 1: tray visible
                if (!event.hasFlag(1)) {
                    event.mFlags |= 1;
                }

            }
            else {
                recommendedNotifications.add(event);
                if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Tracer.d(LOG_TAG, "Added to recommended list: " + event.toString());
                }

                // XOR clears flag 1 only because it is known to be set. The XOR below likewise
                // only ever sets flag 4.
                if (event.hasFlag(1))
                    event.mFlags = event.mFlags ^ 1;
                // Set the drawer-only flag
                if (!event.hasFlag(4))
                    event.mFlags = event.mFlags ^ 4;
            }
        }
    }

    /**
     * Coalesces requests. While a pass is pending or rescheduling itself, further calls post
     * nothing.
     */
    private void scheduleRefresh()
    {
        if (!refreshScheduled) {
            refreshScheduled = true;
            postRefresh();
        }
    }

    final void postRefresh()
    {
        // Waits out the rest of the interval since the last change. 1200 ms after it, the delay is
        // 3000 - 1200 = 1800 ms. Past the interval the delay is negative, and the handler runs the
        // task as soon as possible.
        long delay = TRAY_UPDATE_INTERVAL_MILLIS - (System.nanoTime() - lastRefreshNanos) / 1000000L;
        handler.postDelayed(refreshTask, delay);
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG, "Scheduled next refresh action, delay = " + Long.toString(delay));
        }
    }

    /**
     * Returns the singleton instance of {@link NotificationTray}.
     * 
     * @param c The Context of the caller
     * @return The singleton instance of {@link NotificationTray}
     */
    public static synchronized NotificationTray getInstance(Context c)
    {
        if (instance == null)
            instance = new NotificationTray(c);
        return instance;
    }

    /**
     * Only resets the flag; the system notification is not cancelled here. A later pass with a
     * zero count then skips cancelling.
     */
    final void hideTray()
    {
        synchronized (this) {
            trayState.visible = false;
        }
    }

    /**
     * Forces cancellation of a notification with the given ID.
     * 
     * @param id The number of the event to cancel, as specified by the originator of the event
     */
    public void cancel(int id)
    {
        cancel(id, false);
    }

    /**
     * Forces cancellation of a notification with the given ID.
     * 
     * @param id The number of the event to cancel, as specified by the originator of the event
     * @param bUserCancel Flag indicates whether user has cancelled the notification
     */
    public void cancel(int id, boolean bUserCancel)
    {
        synchronized (this) {
            if (bUserCancel) {
                // Persisted at once so hasUserCancelled holds for a new instance. commit writes
                // synchronously.
                cancelledIds.put(id, -1);
                SharedPreferences pref =
                        context.getSharedPreferences("nt_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("user_cancel_map", cancelledIds.keySet().toString());
                editor.commit();

                // The listener is looked up before removeNotification, which drops it from
                // listenersById.
                if (listenersById.get(id) != null) {
                    NotificationUpdateListener listener = listenersById.get(id).get();
                    if (listener != null)
                        listener.onUserAction(0, id);
                }
            }
            Notification event = notificationsById.remove(id);
            if (event != null) {
                removeNotification(event);

                // Events below the threshold were never shown, so removing them needs no observer
                // or tray update.
                if (event.mPriority >= visibilityThreshold) {
                    postNotifyObservers();

                    if (trayState.visible) {
                        scheduleRefresh();
                    }
                }
            }
        }
    }

    /**
     * Forces cancellation of all notifications, regardless of their priority.
     */
    public void cancelAll()
    {
        synchronized (this) {
            notificationsById.clear();
            visibleNotifications.clear();
            recommendedNotifications.clear();
            pendingTickers.clear();
            postNotifyObservers();
            // Forced to visible so the next pass sees a visible tray with a zero count and cancels
            // the tray notification. Listeners and user-cancelled IDs are kept.
            trayState.visible = true;
            scheduleRefresh();
        }
    }

    public void clearCancelMap()
    {
        Tracer.d(LOG_TAG, "Cleaning all preferences....");
        cancelledIds.clear();
        SharedPreferences pref =
                this.context.getSharedPreferences("nt_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("user_cancel_map");
        editor.commit();
    }

    /**
     * Returns the minimum priority a notification must have to be displayed in the tray.
     * 
     * @return Minimum priority a notification must have to be displayed in the tray
     */
    public int getMinNotificationPriority()
    {
        return minPriority;
    }

    /**
     * Returns the number of active notifications registered.
     * 
     * @return The number of active notifications registered
     */
    public int getNotificationCount()
    {
        int count = 0;
        synchronized (this) {
            count = visibleNotifications.size() + recommendedNotifications.size();
        }
        return count;
    }

    /**
     * Returns all active notifications.
     * 
     * @return Active notifications.
     */
    public Notification[] getNotifications()
    {
        // Returns a snapshot array, visible notifications first, so callers can iterate it without
        // the lock.
        Notification all[] = null;
        synchronized (this) {
            LinkedList<Notification> events = new LinkedList<Notification>();
            events.addAll(visibleNotifications);
            events.addAll(recommendedNotifications);
            all = events.toArray(new Notification[events.size()]);
        }
        return all;
    }

    /**
     * Indicates if user has cancelled the notification
     * 
     * @param id The number of the event, as specified by the originator of the event
     */
    public boolean hasUserCancelled(int id)
    {

        // True until resetUserCancel or clearCancelMap, including after a restart.
        return cancelledIds.get(id) != null;
    }

    /**
     * Queues a ticker text with the given priority.
     * 
     * @param priority The priority of the ticker
     * @param message A CharSequence summarizing the notification
     */
    public void notify(int priority, CharSequence message)
    {
        synchronized (this) {
            // A standalone ticker has no notification and adds nothing to the count. Once it is
            // shown, the tray is cancelled after one interval unless visible notifications remain.
            PendingTicker pending = new PendingTicker();
            pending.text = message;
            pending.drawerText = message;
            pending.priority = priority;
            pending.notification = null;
            pendingTickers.add(pending);
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "Added to pending ticker list: p = " + Integer.toString(priority)
                        + ", text = " + message);
            }

            scheduleRefresh();
        }
    }

    /**
     * Registers a notification described by the given {@code event}.
     * 
     * @param event A description of the event
     * @see Notification
     */
    public void notify(Notification event)
    {
        notify(event, null);
    }

    /**
     * Registers a notification described by the given {@code event}.
     * <p>
     * Plugins should use this method with a {@link NotificationUpdateListener} to receive callbacks for events such as
     * default click, button click, cancelation, etc.
     * 
     * @param event A description of the event
     * @param listenerRef A weak reference to the listener
     * @see Notification
     */
    public void notify(Notification event, WeakReference<NotificationUpdateListener> listenerRef)
    {
        event = event.clone(); // make a local copy of the object

        synchronized (this) {
            // The same ID replaces the earlier notification. Removing the old one first also drops
            // its queued ticker.
            Notification old = notificationsById.put(event.mId, event);
            if (old != null) {
                removeNotification(old);
            }

            if (event.mPriority >= visibilityThreshold) {
                addNotification(event);
            }

            // addNotification runs first, so recommended events, which it marks drawer only, queue
            // no ticker.
            if (!event.hasFlag(4)) {
                PendingTicker pending = new PendingTicker();
                pending.text = event.mTickerText;
                pending.drawerText = event.mDrawerText;
                pending.priority = event.mPriority;
                pending.notification = event;
                pendingTickers.add(pending);
                Tracer.d(LOG_TAG, "Added to pending ticker list");
            }

            // Only a listener that is still reachable is stored.
            if (listenerRef != null && listenerRef.get() != null) {

                listenersById.put(event.mId, listenerRef);
            }
            // Observers hear of the change if either the new or the replaced event was at or above
            // the threshold.
            if (event.mPriority >= visibilityThreshold
                    || (old != null && old.mPriority >= visibilityThreshold)) {
                postNotifyObservers();
            }

            scheduleRefresh();
        }
    }

    private void postNotifyObservers()
    {
        // setChanged with the hasChanged guard coalesces changes into one posted notification.
        // notifyObservers clears the flag, so the next change posts again.
        if (!hasChanged()) {
            setChanged();
            handler.post(notifyTask);
        }
    }

    public void resetUserCancel(int id)
    {
        cancelledIds.remove(id);
        SharedPreferences pref = context.getSharedPreferences("nt_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_cancel_map", cancelledIds.keySet().toString());
        editor.commit();
    }

    /**
     * Sets the threshold above which notifications will be displayed in the tray.
     * 
     * @param threshold The threshold above which notifications will be displayed in the tray
     * @see #getMinNotificationPriority()
     */
    public void setVisibliePriorityThreshold(int threshold)
    {
        synchronized (this) {
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "setVisibliePriorityThreshold() old = "
                        + Integer.toString(visibilityThreshold) + ", new = "
                        + Integer.toString(threshold));
            }
            // Rebuilds both lists from notificationsById. Events below the new threshold leave the
            // lists but stay registered, and they return when the threshold drops.
            if (threshold != visibilityThreshold) {
                visibilityThreshold = threshold;

                // remember the old counts to detect a change
                int oldCount = visibleNotifications.size();
                int oldRecomendedCount = recommendedNotifications.size();
                visibleNotifications.clear();
                recommendedNotifications.clear();
                for (Map.Entry<Integer, Notification> entry : notificationsById.entrySet()) {
                    Notification event = entry.getValue();
                    if (event.mPriority >= visibilityThreshold) {
                        // try to insert into the visible list
                        boolean isAdded = false;
                        // Inserts before the first entry with a later timestamp, searching the
                        // list its priority selects. Only an event with no later entry goes
                        // through addNotification, which appends it to the list its priority
                        // selects.
                        for (ListIterator<Notification> j = visibleNotifications.listIterator(); event.mPriority >= minPriority && j.hasNext();) {
                            Notification existing = j.next();
                            if (existing.timestamp > event.timestamp) {
                                j.previous();
                                j.add(event);
                                isAdded = true;
                                break;
                            }
                        }
                        if (!isAdded && event.mPriority < minPriority) {
                            // try to insert into the recommended list
                            for (ListIterator<Notification> j = recommendedNotifications.listIterator(); j.hasNext();) {
                                Notification existing = j.next();
                                if (existing.timestamp > event.timestamp) {
                                    j.previous();
                                    j.add(event);
                                    isAdded = true;
                                    break;
                                }
                            }
                        }
                        if (!isAdded) {
                            addNotification(event);
                        }
                    }
                }

                // if the number of visible notifications changes
                if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Tracer.d(LOG_TAG, "setVisibliePriorityThreshold() oldVisbleCount = "
                            + Integer.toString(oldCount) + ", newVisbleCount = "
                            + Integer.toString(visibleNotifications.size()));
                }
                // Observers and the tray are only touched if either list size changed.
                if (oldCount != visibleNotifications.size()
                        || oldRecomendedCount != recommendedNotifications.size()) {
                    postNotifyObservers();

                    if (trayState.visible) {
                        scheduleRefresh();
                    }
                }
            }
        }
    }
}
