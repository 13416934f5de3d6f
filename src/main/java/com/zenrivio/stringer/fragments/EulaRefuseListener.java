/*
 * Handles the refuse button by calling onEulaRefusedTo on the activity if it implements
 * EulaCallback. Otherwise the click does nothing and the dialog stays open.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.view.View;

final class EulaRefuseListener implements View.OnClickListener {
    final Activity activity;
    
    EulaRefuseListener(final Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity instanceof EulaCallback) {
            ((EulaCallback)activity).onEulaRefusedTo();
        }
    }
}
