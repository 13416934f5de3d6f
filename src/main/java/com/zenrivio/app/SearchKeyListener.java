/*
 * Dialog key listener that returns true only for the search key, so the dialog consumes it and
 * every other key goes on to normal handling.
 */
package com.zenrivio.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the search key.
 */

final class SearchKeyListener
implements DialogInterface.OnKeyListener {

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
	 */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (KeyEvent.KEYCODE_SEARCH == keyCode);
	}

};
