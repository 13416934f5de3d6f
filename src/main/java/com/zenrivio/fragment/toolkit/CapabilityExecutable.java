package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * A fragment that runs a task and reports to its observers when the task is finished.
 */
public interface CapabilityExecutable {

    interface OnFinishedObserver {
        void onFinished(FragmentHolder fragment);
    }

    void execute();

    void finish();

    void setOnFinishedObserver(OnFinishedObserver observer);
}
