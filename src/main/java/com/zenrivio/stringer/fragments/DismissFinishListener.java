/*
 * Closes the owning screen once a dialog goes away: any dismissal, by a button, the back key or
 * code, finishes the stored activity.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnDismissListener {
    final LegalCheckTask task;
    final Activity activity;

    DismissFinishListener(LegalCheckTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
