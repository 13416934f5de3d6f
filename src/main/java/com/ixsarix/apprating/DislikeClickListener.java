/*
 * Handles the dialog's negative button by storing that the user answered and disliked the app,
 * then opening the feedback screen under the shared rating request code.
 */
package com.ixsarix.apprating;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zenrivio.app.MainActivity;
import com.ixsarix.utils.QuaveVexIntents;

final class DislikeClickListener implements DialogInterface.OnClickListener {
	
	final SharedPreferences.Editor editor;
	final MainActivity activity;

	DislikeClickListener(final SharedPreferences.Editor editor, final MainActivity activity) {
		this.editor = editor;
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// With both flags false, later showRatingDialog calls skip the dialog and open the
		// feedback screen directly.
		editor.putBoolean(RateTheApp.KEY_SHOW_LAUNCHER_DLG_FLAG, false);
		editor.putBoolean(RateTheApp.KEY_USER_LIKED_APP_FLAG, false);
		editor.commit();
		activity.startActivityForResult(QuaveVexIntents.USER_FEEDBACK.getIntentObj(activity), RateTheApp.APP_RATING_REQUEST_CODE);
		dialog.dismiss();			
	}
}
