/*
 * Handles the dialog's positive button by storing that the user answered and liked the app, then
 * opening the rating screen under the shared rating request code.
 */
package com.ixsarix.apprating;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zenrivio.app.MainActivity;
import com.ixsarix.utils.QuaveVexIntents;

final class LikeClickListener implements DialogInterface.OnClickListener {

	final SharedPreferences.Editor editor;
	final MainActivity activity;

	LikeClickListener(final SharedPreferences.Editor editor, final MainActivity activity) {
		this.editor = editor;
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// With these values, later showRatingDialog calls skip the dialog and open the rating
		// screen directly.
		editor.putBoolean(RateTheApp.KEY_SHOW_LAUNCHER_DLG_FLAG, false);
		editor.putBoolean(RateTheApp.KEY_USER_LIKED_APP_FLAG, true);
		editor.commit();
		activity.startActivityForResult(QuaveVexIntents.APP_RATING.getIntentObj(activity), RateTheApp.APP_RATING_REQUEST_CODE);
		dialog.dismiss();		
	}
}
