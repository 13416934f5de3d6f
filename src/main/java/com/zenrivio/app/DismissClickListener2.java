/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; the button index
 * is ignored.
 */
package com.zenrivio.app;

import android.content.DialogInterface;

final class DismissClickListener2
implements DialogInterface.OnClickListener {

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

};
