/*
 * Wraps a receiver, context and intent as a Runnable, so WSDeviceReceiver.handleDisabled can be
 * run later with the arguments captured at construction.
 */
package com.quavevex.suite.core;

import android.content.Context;
import android.content.Intent;

final class DisabledHandlerTask implements Runnable {
    final Context context;
    final WSDeviceReceiver receiver;
    final Intent intent;

    DisabledHandlerTask(WSDeviceReceiver receiver, Context context,
            Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.receiver.handleDisabled(this.context, this.intent);
    }
}
