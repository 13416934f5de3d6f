package com.zenrivio.stringer.fragments;

import android.content.DialogInterface;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.fragment.toolkit.TaskFragment;

/**
 * This class triggers the Analytics value set process in background.
 * After success/failure this value, task call finish to finish activity.
 */
public class AnalyticsValueSetTask extends TaskFragment {
    /** Log tag */
    protected static final String TAG = "AnalyticsValueSetTask";
    private static final DialogInterface.OnKeyListener keyListener = new AnalyticsKeyListener();

    /**
     * The background runnable writes this as the product name. ANALYTICS_CHECK names the boolean
     * policy that gates that work.
     */
    public static final String PRODUCT_NAME = "stringer";
    public static final String ANALYTICS_CHECK = "analytics_parsing";

    @Override
    public void execute() {
        // The work runs off the UI thread, and the runnable calls finish when it is done.
        BackgroundWorker.submit(new AnalyticsValueSetRunnable(this));
    }

    @Override
    public void finish() {
        getActivity();
        
        super.finish();
    }
}
