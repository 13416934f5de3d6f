/*
 * Clears Eula.mDialog when that same dialog is dismissed, and leaves the reference alone if it now
 * points to another dialog.
 */
package com.zenrivio.stringer.fragments;

import android.content.DialogInterface;

final class EulaDismissListener implements DialogInterface.OnDismissListener {

	EulaDismissListener() {
		
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (Eula.mDialog == dialog) {
			Eula.mDialog = null;
		}
	}

}
