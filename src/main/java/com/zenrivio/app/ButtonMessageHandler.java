package com.zenrivio.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the messages of an AlertDialog's buttons: a button's listener, or 1 to dismiss the dialog.
 */
final class ButtonMessageHandler extends Handler {
	private final AlertDialog dialog;

	ButtonMessageHandler(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case DialogInterface.BUTTON_POSITIVE:
			case DialogInterface.BUTTON_NEGATIVE:
			case DialogInterface.BUTTON_NEUTRAL:
				((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
				break;
			case 1:
				((DialogInterface) msg.obj).dismiss();
				break;
		}
	}
}
