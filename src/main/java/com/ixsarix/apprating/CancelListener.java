/*
 * Handles cancelling of the like/dislike dialog: it keeps the dialog due for next time, records
 * the cancel through RateTheApp.saveState, dismisses the dialog and then calls the activity's
 * finish(true).
 */
package com.ixsarix.apprating;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zenrivio.app.MainActivity;

final class CancelListener implements DialogInterface.OnCancelListener {

	final SharedPreferences.Editor editor;
	final MainActivity activity;

	CancelListener(final SharedPreferences.Editor editor, final MainActivity activity) {
		this.editor = editor;
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface aDialog) {
		// Setting true keeps showRatingDialog on its dialog branch instead of opening a rating or
		// feedback screen.
		editor.putBoolean(RateTheApp.KEY_SHOW_LAUNCHER_DLG_FLAG, true);
		editor.commit();
		RateTheApp.saveState(activity);
		try
		{
			aDialog.dismiss();
		}
		catch(final Exception ex) { }
		activity.finish(true);
	}
}
