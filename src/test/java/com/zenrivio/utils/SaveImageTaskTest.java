package com.zenrivio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTaskTest {
    @Test
    public void snapshotIsDecodedSavedAsJpegAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final List<String> saved = new ArrayList<String>();
        Snapshot snapshot = new Snapshot();
        snapshot.listener = new Snapshot.Listener() {
            @Override
            public void snapshotData(byte[] data) {
            }

            @Override
            public void onSavingDone(String fileName) {
                saved.add(fileName);
            }
        };

        new SaveImageTask(snapshot).save(app, jpeg.toByteArray(), Snapshot.Storage.EXTERNAL, "shot");
        for (int i = 0; i < 500 && saved.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("shot.jpg", saved.get(0));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.jpg");
        assertTrue(file.length() > 0);
    }
}
