/*
 * Daemon thread that blocks on its controller until it is released, then sends every queued
 * broadcast again and drops the queue.
 */
package com.zenrivio.framework;

final class PostponeWaiter extends Thread {
    final PostponeController owner;

    PostponeWaiter(PostponeController owner) {
        this.owner = owner;
    }

    public final void run() {
        synchronized (owner) {
            // Re-checks the flag after each wake, so a spurious wakeup or an interrupt just waits
            // again.
            while (!owner.released) {
                try {
                    owner.wait();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        owner.queue.sendPending();
        owner.queue = null;
    }
}
