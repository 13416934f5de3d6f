/*
 * Returning true consumes only the search key, so every other key keeps the dialog's default
 * handling.
 */
package com.ixsarix.apprating;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DisableSearchKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		return KeyEvent.KEYCODE_SEARCH == keyCode;
	}
}
