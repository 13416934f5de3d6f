/*
 * OK-button handler for showAlert: always dismisses the clicked dialog, and finishes the help
 * activity only when built with finishOnClick true.
 */
package com.zenrivio.help;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final OnlineHelp help;
	final boolean finishOnClick;

	FinishOnClickListener(OnlineHelp help,boolean finishOnClick) {
		this.help = help;
		this.finishOnClick = finishOnClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(true==finishOnClick) {
			this.help.finish();
		}
	}
}
