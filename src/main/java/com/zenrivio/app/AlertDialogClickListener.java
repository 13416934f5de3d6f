/*
 * Sends the message stored for the clicked dialog button, then always sends what=1 with the dialog
 * to the dialog's handler, even when no button message is set.
 */
package com.zenrivio.app;

import android.os.Message;
import android.view.View;

final class AlertDialogClickListener
implements View.OnClickListener {

	final AlertDialog dialog;

	AlertDialogClickListener(AlertDialog d) {
		dialog = d;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Message m = null;
		// Message.obtain copies the stored message, so it can be sent again on later clicks; a
		// sent message is used up.
		if (v == dialog.positiveButton && dialog.positiveMessage != null) {
			m = Message.obtain(dialog.positiveMessage);
		} else if (v == dialog.negativeButton && dialog.negativeMessage != null) {
			m = Message.obtain(dialog.negativeMessage);
		} else if (v == dialog.neutralButton && dialog.neutralMessage != null) {
			m = Message.obtain(dialog.neutralMessage);
		}

		if (m != null) {
			m.sendToTarget();
		}

		// Notify the dialog's handler after the button message was sent
		dialog.handler.obtainMessage(1, dialog).sendToTarget();
	}

};
