/*
 * Background task that writes image bytes as a JPEG file into a directory from Snapshot, then
 * reports the file name to the snapshot's listener. save stores the storage choice, the
 * application context and the name, then executes the task. doInBackground decodes the bytes
 * through the snapshot and compresses them at quality 80 into the file. onPostExecute calls
 * onSavingDone on the main thread. As an AsyncTask, each instance can be executed only once.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenrivio.debug.Tracer;
import com.zenrivio.utils.Snapshot.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveImageTask extends AsyncTask<byte[], Void, Void> {
    private Context context = null;
    private String fileName = null;
    private Storage storage = Storage.EXTERNAL;
    final Snapshot snapshot;

    SaveImageTask(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    private Void saveBitmap(byte[]... params) {
        Tracer.d(this.snapshot.tag, "doInBackground");
        File dir = this.snapshot.getDir(this.context, this.storage);
        // Gives up if no directory is returned, or if it is missing and can't be created.
        // onPostExecute still runs, reporting the name as passed, without the .jpg suffix.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            Tracer.d(this.snapshot.tag, "Can't create directory to save image.");
        } else {
            // A null or blank name falls back to "Picture_" plus the current time in
            // yyyyMMddHHmmss form. Any other name gets ".jpg" appended, so "scan" becomes
            // "scan.jpg". The updated field is what the listener receives.
            if (this.fileName == null || this.fileName.trim().isEmpty()) {
                this.fileName = "Picture_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            } else {
                this.fileName += ".jpg";
            }
            String path = dir.getPath() + File.separator + this.fileName;
            Tracer.d(this.snapshot.tag, "filename = " + path);
            Bitmap tmp = null;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(path));
                tmp = this.snapshot.decodeBitmap(params[0]);
                Bitmap image = tmp;
                image.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (IOException e) {
                Tracer.d(this.snapshot.tag, "File" + path + "not saved: " + e.getMessage());
            } finally {
                // Runs on success and on failure. It frees the decoded bitmap's pixels and closes
                // the stream if an exception skipped the close in the try block.
                if (tmp != null) {
                    tmp.recycle();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Tracer.d(this.snapshot.tag, "File" + path + " not closed: " + e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    public final void save(Context context, byte[] data, Storage storage, String fileName) {
        Tracer.d(this.snapshot.tag, "execute data storage");
        this.storage = storage;
        if (context != null) {
            // Stores the application context rather than the one passed. A null context leaves the
            // field at its earlier value, which is null on a fresh task.
            this.context = context.getApplicationContext();
        }
        this.fileName = fileName;
        execute(new byte[][]{data});
    }

    @Override
    protected final Void doInBackground(byte[]... params) {
        return saveBitmap(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (this.snapshot.listener != null) {
            this.snapshot.listener.onSavingDone(this.fileName);
        }
        super.onPostExecute(result);
    }
}
