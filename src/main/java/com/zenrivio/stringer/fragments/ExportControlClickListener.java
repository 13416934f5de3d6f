/*
 * Handles a dialog button by asking the system to open a fixed web address in whatever app handles
 * it, then dismisses the dialog.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ExportControlClickListener implements DialogInterface.OnClickListener {
    final LegalCheckTask task;
    final Activity activity;

    ExportControlClickListener(LegalCheckTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.vendor.example/mobile/error.aspx?reason=exportcontrol"));
        // Started from the application context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
        // Dismissing runs after the view request is made, and triggers the dialog's dismiss
        // listener if one is set.
        dialog.dismiss();
    }
}
