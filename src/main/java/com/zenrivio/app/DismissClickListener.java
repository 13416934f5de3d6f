/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.zenrivio.app;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
