/*
 * When the no-connection dialog is cancelled, dismisses the activity's stored alert and finishes
 * the help activity.
 */
package com.zenrivio.help;

import android.content.DialogInterface;

final class DismissAndFinishCancelListener implements DialogInterface.OnCancelListener {
	final OnlineHelp help;

	DismissAndFinishCancelListener(OnlineHelp help) {
		this.help = help;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.help.alertDialog.dismiss();
		this.help.finish();
	}
}
