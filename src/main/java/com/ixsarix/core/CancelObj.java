package com.ixsarix.core;

/**
 * A cancel flag shared between the thread that runs a request and the one that may stop it.
 */
public class CancelObj {
    private volatile boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public void resume() {
        cancelled = false;
    }

    public boolean isCancel() {
        return cancelled;
    }
}
