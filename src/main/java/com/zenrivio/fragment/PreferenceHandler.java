/*
 * Main-looper handler that carries out PreferenceFragmentEx's deferred work: message 1 binds the
 * preference screen to the list, and message 2 signals the list as focusable. Other codes are
 * ignored.
 */
package com.zenrivio.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PreferenceHandler extends Handler {
	final PreferenceFragmentEx fragment;

	PreferenceHandler(PreferenceFragmentEx fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1: // MSG_BIND_PREFERENCES
			fragment.bindPreferenceScreen();
			break;

		case 2: // MSG_REQUEST_FOCUS
			fragment.listView.focusableViewAvailable(fragment.listView);
			break;

		default:
		}
	}
}
