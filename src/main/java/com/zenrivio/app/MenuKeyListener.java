/*
 * Dialog key listener that returns true only for the search key, marking it handled; every other
 * key returns false and is processed by the dialog as usual.
 */
package com.zenrivio.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes search key presses.
 */
final class MenuKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    return KeyEvent.KEYCODE_SEARCH == keyCode;
	}
}
