/*
 * Process-wide gate for postponed broadcasts. Until release is called, postpone queues each intent
 * and returns true. The first queued intent creates the queue and starts one daemon
 * PostponeWaiter, which waits on this object and sends the queue again once released. After
 * release, postpone returns false so callers handle broadcasts directly.
 */
package com.zenrivio.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PostponeController {
    private static volatile PostponeController instance = null;
    /**
     * Created on the first postponed intent; the waiter thread drains it and then clears it.
     */
    PostponedIntentQueue queue;
    boolean released;

    private PostponeController() {
        queue = null;
        released = false;
    }

    /**
     * Returns a singleton instance of the postpone controller.
     */
    public static PostponeController getInstance() {
        if (instance == null) {
            synchronized (PostponeController.class) {
                if (instance == null) {
                    instance = new PostponeController();
                }
            }
        }
        return instance;
    }

    public final boolean postpone(BroadcastReceiver r, Context context, Intent intent) {
        synchronized (this) {
            // Release is never undone, so once released nothing is postponed again.
            if (released)
                return false;

            if (queue == null) {
                queue = new PostponedIntentQueue(context);
                final Thread thread = new PostponeWaiter(this);
                thread.setDaemon(true);
                thread.start();
            }
            queue.enqueue(r, intent);
            return true;
        }
    }

    public final void release() {
        synchronized (this) {
            released = true;
            // A single notify is enough because at most one waiter thread is ever started.
            notify();
        }
    }
}
