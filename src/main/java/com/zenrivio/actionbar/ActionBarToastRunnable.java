package com.zenrivio.actionbar;

import android.content.Context;
import android.widget.Toast;

import com.zenrivio.app.ToastUtils;

/**
 * Shows a long toast for a string resource. handleDebugLoggingClick posts it to the UI thread.
 */
final class ActionBarToastRunnable implements Runnable {
	final Context context;

	final int messageResId;

	/**
	 * Instantiates a new action bar toast runnable.
	 * 
	 * @param context
	 *            the context
	 * @param messageResId
	 *            the message res id
	 */
	ActionBarToastRunnable(Context context, int messageResId) {
		this.context = context;
		this.messageResId = messageResId;
	}

	@Override
	public final void run() {
		ToastUtils.makeText(context, messageResId, Toast.LENGTH_LONG).show();
	}
}
