/*
 * Runs the export-compliance check on a background worker and builds the warning dialog that the
 * check may ask for. The dialog is cancelable, titled with the app name, and shows the
 * export_compliance_msg resource with the app name filled in. Its OK button and its dismissal are
 * handled by listeners that receive this task and the activity.
 */
package com.zenrivio.stringer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.zenrivio.app.AlertDialog;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.StringUtils;

/**
 * This class triggers the Legal export control check. If the current country is
 * not export compliant show a warning dialog.
 * After success/failure this check, task call finish to finish activity.
 */
public class LegalCheckTask extends TaskFragment {
    /**
     * One instance is shared by all tasks, since the listener holds no state.
     */
    private static final DialogInterface.OnKeyListener keyListener = new LegalKeyListener();

    @Override
    public void execute() {
        BackgroundWorker.submit(new LegalCheckRunnable(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        Activity activity = getActivity();
        
        // Only id 1 builds a dialog. Any other id, or a fragment no longer attached to an
        // activity, returns null.
        if (null != activity && 1 == id) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final String name = StateManager.getInstance(activity.getApplicationContext()).getAppName();
            final String msg = StringUtils.populateResourceString(
                    activity.getResources().getString(R.string.export_compliance_msg), 
                    new String[] {name});
            
            builder.setTitle(name);
            builder.setMessage(msg);
            builder.setCancelable(true);
            builder.setNeutralButton(R.string.label_ok, 1, 
                    new ExportControlClickListener(this, activity));
            dialog = builder.create();
            dialog.setOnKeyListener(keyListener);
            // Ending the flow is left to this dismiss listener, since the check runnable skips
            // finishing the task when it shows this dialog.
            dialog.setOnDismissListener(new DismissFinishListener(this, activity));
        }
        return dialog;
    }
}
