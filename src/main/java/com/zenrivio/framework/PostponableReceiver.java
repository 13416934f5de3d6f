/*
 * Base receiver that holds back broadcasts until the framework is initialized. Before then,
 * onReceive hands each intent to PostponeController and returns. After wakeupPostponed, the queued
 * copies are sent again and arrive here with their original action restored, then reach
 * handleBroadcast.
 */
package com.zenrivio.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrivio.debug.Tracer;

public abstract class PostponableReceiver extends BroadcastReceiver {

    public static final void wakeupPostponed() {
        PostponeController.getInstance().release();
    }

    protected abstract void handleBroadcast(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (PostponeController.getInstance().postpone(this, context, intent)) {
            return;
        }

        try {
            // The queue clears the action on each copy it sends again and keeps it in an extra.
            // Restoring it here lets subclasses see the action they registered for.
            final String action = intent.getStringExtra("mcafee.postpone.action");
            if (action != null) {
                intent.setAction(action);
                if (Tracer.isLoggable("PostponalbeReceiver", Log.DEBUG))
                    Tracer.d("PostponalbeReceiver", intent.toString());
            }
        } catch (Exception e) {
            Tracer.w("PostponalbeReceiver", "onReceive()", e);
        }

        handleBroadcast(context, intent);
    }

}
