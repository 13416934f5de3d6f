/*
 * Displays one tray notification as a list row and handles taps on it. bind inflates the row
 * layout once and reuses it, inserts the notification's own content view, and uses flag 1 to
 * choose between showing the suspend button and the next view. recycle must run before the holder
 * is bound again, because it detaches the row and destroys the content view. onClick sends the
 * content or delete PendingIntent, records an analytics event, then asks the tray to cancel the
 * notification when needed.
 */
package com.zenrivio.notificationtray;

import android.app.PendingIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;

final class NotificationViewHolder implements View.OnClickListener {
    Notification notification;
    View itemView;
    View contentView;
    View suspendButton;
    ViewGroup contentContainer;

    NotificationTray tray;

    NotificationViewHolder(NotificationTray tray) {
        this.tray = tray;
    }

    public final void recycle() {
        if (null != itemView) {
            ViewParent parent = itemView.getParent();

            // The row must leave its old parent before bind adds it again, because addView throws
            // for a view that already has a parent.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(itemView);
            }

            if (contentView != null) {
                contentContainer.removeView(contentView);
                // The content view is destroyed only when onCreateView returned one in bind.
                notification.mContent.onDestroyView();
            }

            // With notification null, later clicks on this detached row do nothing.
            notification = null;
            contentView = null;
        }
    }

    public final void bind(Notification notification, LayoutInflater inflater, ViewGroup container, int index) {
        this.notification = notification;

        View next = null;

        // Inflation and listener wiring happen once per holder; later binds reuse the same views.
        if (null == itemView) {
            // inflate item view
            itemView = inflater.inflate(R.layout.notification_item, container, false);
            itemView.setOnClickListener(this);

            // get the widget
            suspendButton = itemView.findViewById(R.id.suspend);
            suspendButton.setOnClickListener(this);

            next = itemView.findViewById(R.id.next);

            contentContainer = (ViewGroup)itemView.findViewById(R.id.contentContainer);
        } else {
            next = itemView.findViewById(R.id.next);
        }

        // add content to container
        contentView = this.notification.mContent.onCreateView(inflater);
        // onCreateView may return null; the row is then shown without content, and recycle skips
        // onDestroyView.
        if (null != contentView) {
            contentContainer.addView(contentView);
        }

        // set visibility of widget
        if (this.notification.hasFlag(1)) {
            suspendButton.setVisibility(View.GONE);
            if (next != null) next.setVisibility(View.VISIBLE);
        }
        else {
            suspendButton.setVisibility(View.VISIBLE);
            if (next != null) next.setVisibility(View.GONE);
        }

        // The row is attached last, after its content and widget visibility are set, at the
        // position that keeps the list in priority order.
        container.addView(itemView, index);
    }

    @Override
    public final void onClick(View view) {
        PendingIntent intent = null;
        boolean needCancel = false;

        if (notification != null) {
            if (view == itemView) {
                intent = notification.mContentIntent;
                // Tapping the row cancels the notification only when flag 2 is set, while the
                // suspend button always cancels.
                needCancel = notification.hasFlag(2);

                // The extra analytics event fires only for the notification whose id equals the
                // ap_ntf_new_app_id integer resource.
                if (NotificationsFragment.appContext!=null && notification.mId == NotificationsFragment.appContext.getResources().getInteger(R.integer.ap_ntf_new_app_id)) {
                    String label = notification.mDrawerText.toString();
                    EasyTracker.getTracker().trackEvent("App Reputation", "Risky In-App Notification Clicked", label, 0L);
                }
            } else if (view == suspendButton) {
                intent = notification.mDeleteIntent;
                needCancel = true;

                String label = notification.mDrawerText.toString();
                EasyTracker.getTracker().trackEvent("Notification", "User canceleld", label, 0L);
            }
        }

        if (intent != null) {
            try {
                // A failed send is only logged at debug level, so the cancel below still runs.
                intent.send();
            }
            catch (Exception e) {
                if (Tracer.isLoggable("NotificationsFragment", Log.DEBUG) ) {
                    Tracer.d("NotificationsFragment", "onClick(" + notification.toString() + "), send: " + intent.toString(), e);
                }
            }
        }

        // needCancel becomes true only inside the non-null notification branch, so notification is
        // non-null here.
        if (needCancel) {
            tray.cancel(notification.mId, true);
        }
    }
}
