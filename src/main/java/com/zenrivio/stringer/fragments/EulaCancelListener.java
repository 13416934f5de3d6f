/*
 * Finishes the activity when the EULA dialog is cancelled, for example with the back key, so
 * cancelling leaves the EULA unaccepted.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.DialogInterface;

final class EulaCancelListener implements DialogInterface.OnCancelListener {

	final Activity activity;
	
	EulaCancelListener(final Activity activity) {
        this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
