package com.zenrivio.stringer.fragments;

import android.content.DialogInterface;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.fragment.toolkit.TaskFragment;

/**
 * This class triggers the EULA check in background.
 * After success/failure this EULA check, task call finish to finish activity.
 */
public class EulaCheckTask extends TaskFragment {
    private static final DialogInterface.OnKeyListener keyListener = new EulaCheckKeyListener();

    public EulaCheckTask() {
    }
    
    @Override
    public void execute() {
        // The check runs in the background. The runnable opens the EULA screen if needed and
        // finishes the task.
        BackgroundWorker.submit(new EulaCheckRunnable(this));
    }
    
    @Override
    public void finish() {
        getActivity();
        
        super.finish();
    }
}
