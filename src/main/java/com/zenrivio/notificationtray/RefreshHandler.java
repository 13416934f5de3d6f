/*
 * Handler on the main looper that runs the fragment's refresh when update() is called off the main
 * thread and sends message 1.
 */
package com.zenrivio.notificationtray;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RefreshHandler extends Handler {
    final NotificationsFragment fragment;

    RefreshHandler(NotificationsFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }
    @Override
    public final void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (1 == msg.what) {
            fragment.refreshFragment();
        }
    }
}
