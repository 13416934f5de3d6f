/*
 * Task fragment whose execute sends the wait for framework initialization to a background worker.
 */
package com.zenrivio.framework;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.fragment.toolkit.TaskFragment;

public class FrameworkCheckTask extends TaskFragment {

    @Override
    public void execute() {
        BackgroundWorker.submit(new FrameworkCheckRunnable(this));
    }

}
