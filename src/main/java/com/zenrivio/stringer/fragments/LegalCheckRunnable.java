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
                // Posted to the UI thread because this runs in the background. The finish below
                // does not wait for the dialog.
                activity.runOnUiThread(new ShowDialogRunnable(task));
            }
        }
        task.finish();
    }
}
