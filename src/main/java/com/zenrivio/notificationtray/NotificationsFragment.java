package com.zenrivio.notificationtray;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.fragment.toolkit.DialogicFragment;
import com.zenrivio.resources.R;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Used to display a list of notifications.
 */
public class NotificationsFragment extends DialogicFragment
    implements ViewGroup.OnHierarchyChangeListener, Observer
{
    /** The notification tray manager, obtained in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}. */
    private NotificationTray trayManager;

    /** Saved inflater for use outside {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}. */
    private LayoutInflater inflater;

    /** Entry point for the empty view. */
    private View emptyView;

    /** Entry point for the content view. */
    private View contentView;

    /** Entry point for TextView to display the count of notifications. */
    private TextView summaryView;

    /** Entry point for all the notifications. */
    private ViewGroup containerView;

    /** Entry point the container for notifications. */
    View notificationsContainer;

    /** Entry point for the list of notifications. */
    LinearLayout notificationsList;

    /** Entry point the container for recommended notifications. */
    View recommendationsContainer;

    /** Entry point for the list of recommended notifications. */
    LinearLayout recommendationsList;

    /**
     * Entries keyed by notification ID. Kept in step with sortedEntries and guarded by this
     * fragment's lock.
     */
    private final SparseArray<NotificationEntry> entriesById = new SparseArray<NotificationEntry>();

    /** List of all notifications in {@link #entriesById} sorted by priority */
    private final ArrayList<NotificationEntry> sortedEntries = new ArrayList<NotificationEntry>();

    /** Current update generation */
    private int updateGeneration = 0;

    /**
     * Main-looper handler, used when update() runs on another thread.
     */
    private final Handler handler;

    protected int mLayout = R.layout.notifications_fragment;

    static Context appContext = null;

    public NotificationsFragment()
    {
        handler = new RefreshHandler(this, Looper.getMainLooper());
    }

    /**
     * Inserts the given {@code event} into {@link #sortedEntries} in sorted order.
     *
     * @param event The notification to be added
     */
    private void insertSorted(NotificationEntry event)
    {
        // Keeps descending priority order. A new entry goes before the first one with equal or
        // lower priority, so the newest comes first among equals. E.g. [5, 3, 3] plus a 3 gives
        // [5, new 3, 3, 3].
        for (int i = 0; i < sortedEntries.size(); ++i) {
            if (sortedEntries.get(i).notification.mPriority <= event.notification.mPriority) {
                sortedEntries.add(i, event);
                return;
            }
        }
        sortedEntries.add(event);
    }

    @Override
    public void onChildViewAdded(View parent, View child)
    {
        // Enable when required
        if (parent != null && (parent.getId() == R.id.notifications || parent.getId() ==
                R.id.recommendations)) {
            // Shows the list's enclosing container as soon as the list gains a child.
            if (parent.getParent() != null && ((ViewGroup) parent.getParent()).getVisibility() != View.VISIBLE) {
                ((ViewGroup) parent.getParent()).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child)
    {
        // Disable when not required
        if (parent != null && (parent.getId() == R.id.notifications || parent.getId() ==
                R.id.recommendations)) {
            // Deferred to the UI thread, so the check runs after the removal finishes and reads
            // the final child counts.
            if (((ViewGroup) parent).getChildCount() <= 1) {
                UIThreadHandler.post(new VisibilityUpdater(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Retrieve the view
        View content = inflater.inflate(mLayout, container, false);
        appContext = getActivity().getApplicationContext();

        // Save the manager and inflater for later
        trayManager = NotificationTray.getInstance(getActivity());
        this.inflater = inflater;

        // Save references to the views to avoid redundant 'findViewById' calls
        emptyView = content.findViewById(R.id.empty);
        contentView = content.findViewById(R.id.content);
        summaryView = (TextView) content.findViewById(R.id.summary);
        containerView = (ViewGroup) content.findViewById(R.id.container);
        notificationsContainer = content.findViewById(R.id.notifications_container);
        notificationsList = (LinearLayout) content.findViewById(R.id.notifications);
        // Both hierarchy listeners are removed again in onDestroyView.
        notificationsList.setOnHierarchyChangeListener(this);
        recommendationsContainer = content.findViewById(R.id.recommendations_container);
        recommendationsList = (LinearLayout) content.findViewById(R.id.recommendations);
        recommendationsList.setOnHierarchyChangeListener(this);

        return content;
    }

    @Override
    public void onDestroyView()
    {
        synchronized (this) {
            // Views are recycled before references are dropped. A null containerView then turns
            // later update() calls into no-ops.
            for (NotificationEntry e : sortedEntries) {
                e.view.recycle();
            }
            entriesById.clear();
            sortedEntries.clear();
            inflater = null;

            emptyView = null;
            contentView = null;
            containerView = null;

            recommendationsList.setOnHierarchyChangeListener(null);
            notificationsList.setOnHierarchyChangeListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The tray is observed only between onStart and onStop. The direct update fills the list
        // without waiting for a change.
        trayManager.addObserver(this);

        update(null, null);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        trayManager.deleteObserver(this);
    }

    /**
     * All the operations to update the fragment goes here.
     */
    protected void refreshFragment()
    {
        synchronized (this) {
            // Compare the new data to the old data and update anything that needs to change

            int min = trayManager.getMinNotificationPriority();
            // The last row placed so far in each list; a rebound row goes right after it.
            View lastNotification = null, lastRecommendation = null;

            for (ListIterator<NotificationEntry> i = sortedEntries.listIterator(); i.hasNext();) {
                NotificationEntry entry = i.next();

                // Rebinds when the entry was not seen in this generation or its notification
                // object was replaced.
                if (entry.generation != updateGeneration || entry.notification != entry.view.notification) {
                    // recycle the view and add a new one for this entry
                    entry.view.recycle();

                    // remove the entry if expired
                    if (entry.generation != updateGeneration) {
                        // Entries not stamped by the last update() are swept here.
                        entriesById.remove(entry.notification.mId);
                        i.remove();
                        continue;
                    }

                    // bind the view to the notification in the matching list
                    LinearLayout listView =
                            entry.notification.mPriority < min ? recommendationsList : notificationsList;

                    // Entries below the tray's minimum priority go to the recommendations list,
                    // matching NotificationTray's split.
                    // indexOfChild gives -1 for no row yet, so the first row goes to the top.
                    entry.view.bind(entry.notification, inflater, listView, listView.indexOfChild(
                            listView == notificationsList ? lastNotification : lastRecommendation) + 1);
                }
                if (entry.view.itemView.getParent() == notificationsList) {
                    lastNotification = entry.view.itemView;
                } else {
                    lastRecommendation = entry.view.itemView;
                }
            }

            // show the empty view if there are no notifications
            if (emptyView != null) {
                if (sortedEntries.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
                else {
                    contentView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            if (summaryView != null) {
                // The singular text is used only for exactly one entry; zero uses the plural
                // string.
                summaryView.setText(1 == sortedEntries.size() ? R.string.notification_guideline_one
                        : R.string.notification_guideline_multiple);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data)
    {
        synchronized (this) {
            // No views yet, or already destroyed: nothing to update.
            if (containerView == null) {
                return;
            }

            // Each call bumps the generation. Entries present now are stamped with it, and the
            // rest are removed in refreshFragment.
            updateGeneration++;
            boolean refreshNeeded = false;

            Notification notifications[] = trayManager.getNotifications();
            // A count mismatch means something was removed, which only the sweep in
            // refreshFragment handles.
            if (notifications.length != entriesById.size()) {
                refreshNeeded = true;
            }

            for (Notification v : notifications) {
                NotificationEntry entry = entriesById.get(v.mId);
                if (entry == null) {
                    entry = new NotificationEntry(trayManager, v, updateGeneration);
                    entriesById.put(v.mId, entry);
                    insertSorted(entry);
                    refreshNeeded = true;
                }
                else {
                    // update the generation to avoid removal of the view
                    entry.generation = updateGeneration;

                    if (entry.notification != v) {
                        int old = entry.notification.mPriority;
                        entry.notification = v;

                        // re-sort
                        if (old != v.mPriority) {
                            sortedEntries.remove(entry);
                            insertSorted(entry);
                        }

                        refreshNeeded = true;
                    }
                }
            }

            // off the main thread, let the handler do the refresh
            if (refreshNeeded && handler.getLooper().getThread().getId() != Thread.currentThread().getId()) {
                // Tray observers are called on the background thread, but views must change on the
                // main looper. A message is queued instead, with at most one pending.
                refreshNeeded = false;
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }

            if (!refreshNeeded) {
                return;
            }
        }
        // refresh will acquire mutex
        refreshFragment();
    }
}
