/*
 * Wraps a call to the task's showDialog with id 1 so that it can be posted and run later.
 */
package com.zenrivio.stringer.fragments;

final class ShowDialogRunnable implements Runnable {
    final LegalCheckTask task;

    ShowDialogRunnable(LegalCheckTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.showDialog(1);
    }
}
