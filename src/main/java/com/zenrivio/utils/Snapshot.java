package com.zenrivio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * A camera snapshot: its listener hears the picture's bytes and where they were saved.
 */
public class Snapshot {
	public enum Storage {
		EXTERNAL
	}

	public interface Listener {
		void snapshotData(byte[] data);

		void onSavingDone(String fileName);
	}

	final String tag = "Snapshot";

	Listener listener;

	File getDir(Context context, Storage storage) {
		return (context != null) ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
	}

	Bitmap decodeBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
