/*
 * Close-button handler for the no-connection dialog: ignores which button was pressed, dismisses
 * the stored alert, then finishes the activity.
 */
package com.zenrivio.help;

import android.content.DialogInterface;

final class DismissAndFinishClickListener implements DialogInterface.OnClickListener {
	final OnlineHelp help;

	DismissAndFinishClickListener(OnlineHelp help) {
		this.help = help;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.help.alertDialog.dismiss();
		this.help.finish();
	}
}
