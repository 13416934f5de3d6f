/*
 * Background step of EulaCheckTask. It launches the EULA screen through an internal intent when
 * needed, and finishes the task in either case.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.app.InternalIntent;

/**
 * Opens the EULA screen if the EULA has not been accepted yet.
 */
final class EulaCheckRunnable implements Runnable {
    final EulaCheckTask task;

    EulaCheckRunnable(EulaCheckTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Activity activity = task.getActivity();
        if (!Eula.isEulaAccepted(task.getActivity())) {
            Intent startActivity = InternalIntent.get(activity, "mcafee.intent.action.eula");
            task.startActivity(startActivity);
            // The current activity is finished after the EULA screen is launched, so it does not
            // stay behind it.
            activity.finish();
        }
        task.finish();    
    }
}
