/*
 * Handles the accept button. It records acceptance in the preferences, notifies the activity if it
 * implements EulaCallback, then dismisses the shared dialog and clears the reference to it.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class EulaAcceptListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;
    
    EulaAcceptListener(final SharedPreferences preferences, final Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Written synchronously before the callback, so isEulaAccepted already returns true when
        // onEulaAgreedTo runs.
        preferences.edit().putBoolean("eula.accepted", true).commit();
        if (activity instanceof EulaCallback) {
            ((EulaCallback)activity).onEulaAgreedTo();
        }
        if (Eula.mDialog != null) {
        	Eula.mDialog.dismiss();
        	Eula.mDialog = null;
        }
    }
}
