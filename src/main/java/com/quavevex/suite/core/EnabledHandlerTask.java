/*
 * Wraps a receiver, context and intent as a Runnable, so WSDeviceReceiver.handleEnabled can be run
 * later with the arguments captured at construction.
 */
package com.quavevex.suite.core;

import android.content.Context;
import android.content.Intent;

final class EnabledHandlerTask implements Runnable {
    final WSDeviceReceiver receiver;
    final Context context;
    final Intent intent;

    EnabledHandlerTask(WSDeviceReceiver receiver, Context context,
            Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.receiver.handleEnabled(this.context, this.intent);
    }
}
