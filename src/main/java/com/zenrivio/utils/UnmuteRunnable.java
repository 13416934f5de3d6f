/*
 * Runnable that unmutes the system audio stream through AudioManager, using the context given at
 * construction. With a null context it only logs. The Snapshot supplies only the log tag.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.media.AudioManager;

import com.zenrivio.debug.Tracer;

final class UnmuteRunnable implements Runnable {
    final Context context;
    final Snapshot snapshot;

    UnmuteRunnable(Snapshot snapshot, Context context) {
        this.snapshot = snapshot;
        this.context = context;
    }

    @Override
    public final void run() {
        Tracer.d(this.snapshot.tag, "Running unmute runnable");
        if (this.context != null) {
            Tracer.d(this.snapshot.tag, "Unmuting stream successfully.....");
            ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_SYSTEM, false);
        }
    }
}
