package com.zenrivio.stringer.fragments;

import android.app.Activity;

import com.ixsarix.utils.CommonPhoneUtils;

final class LegalCheckRunnable implements Runnable {
    final LegalCheckTask task;
    
    LegalCheckRunnable(final LegalCheckTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        final Activity activity = task.getActivity();
        
        if (null != activity) {
            if (CommonPhoneUtils.isSIMReady(activity)
                    && !CommonPhoneUtils.isExportCompliantCountry(activity)) {
                // Posted to the UI thread because this runs in the background. The task is not
                // finished: dismissing the dialog ends the activity.
                activity.runOnUiThread(new ShowDialogRunnable(task));
                return;
            }
        }
        task.finish();
    }
}
