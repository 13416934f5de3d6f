package com.zenrivio.stringer.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the search key so that it does not reach the dialog.
 * Other keys keep their default behavior.
 */
final class AnalyticsKeyListener implements DialogInterface.OnKeyListener {
    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets every other key, including Back, reach the dialog's default
        // handling.
        return (KeyEvent.KEYCODE_SEARCH == keyCode) ? true : false;
    }
}
