/*
 * Holds copies of postponed broadcasts, each aimed explicitly at the receiver class that caught
 * it. When the waiter drains it, the queue sends them all again through the application context.
 */
package com.zenrivio.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;

final class PostponedIntentQueue {

    private final Context context;
    private final LinkedList<Intent> pending;

    public PostponedIntentQueue(Context context) {
        pending = new LinkedList<Intent>();
        this.context = context.getApplicationContext();
    }

    public final void enqueue(BroadcastReceiver r, Intent intent) {
        Intent clone = (Intent) intent.clone();
        // Targets the copy at the same receiver class and clears its action. For example, an
        // intent with action X becomes an explicit intent with no action and X kept in the extra.
        clone.setClass(context, r.getClass());
        clone.setAction(null);
        if (intent.getAction() != null)
            clone.putExtra("mcafee.postpone.action", intent.getAction());
        pending.add(clone);
    }

    public final void sendPending() {
        for (Intent postponed : pending)
            context.sendBroadcast(postponed);
    }

}
