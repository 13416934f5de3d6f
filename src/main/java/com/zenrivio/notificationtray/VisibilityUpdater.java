/*
 * Shows or hides each list's surrounding container depending on whether that list has rows;
 * onChildViewRemoved posts it to the UI thread when a list is down to one child or fewer.
 */
package com.zenrivio.notificationtray;

import android.view.View;

final class VisibilityUpdater implements Runnable {
    private final NotificationsFragment fragment;

    VisibilityUpdater(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NotificationsFragment fragment = this.fragment;
        // The child counts are read when the posted task runs, not at the moment
        // onChildViewRemoved fired.
        if (fragment.recommendationsList.getChildCount()<=0)
            fragment.recommendationsContainer.setVisibility(View.GONE);
        else
            fragment.recommendationsContainer.setVisibility(View.VISIBLE);
        if (fragment.notificationsList.getChildCount()<=0)
            fragment.notificationsContainer.setVisibility(View.GONE);
        else
            fragment.notificationsContainer.setVisibility(View.VISIBLE);

    }
}
