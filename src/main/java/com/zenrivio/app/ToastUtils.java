package com.zenrivio.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the application.
 */
public final class ToastUtils {
	private ToastUtils() {
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}
}
