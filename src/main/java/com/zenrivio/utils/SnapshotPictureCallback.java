/*
 * Camera picture callback that hands the captured image bytes straight to the Snapshot's listener
 * through snapshotData. When no listener is set, it only logs.
 */
package com.zenrivio.utils;

import android.hardware.Camera;

import com.zenrivio.debug.Tracer;

final class SnapshotPictureCallback implements Camera.PictureCallback {
    final Snapshot snapshot;

    SnapshotPictureCallback(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Tracer.d(this.snapshot.tag, "img Call Back");
        if (this.snapshot.listener != null) {
            Tracer.d(this.snapshot.tag, "imgCallback:: Calling listener");
            this.snapshot.listener.snapshotData(data);
        }
    }
}
