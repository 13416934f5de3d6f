/*
 * Creates the executor's worker threads in a single thread group, named with a counter starting at
 * 1. Each thread is forced to be non-daemon and to run at normal priority, whatever it inherited
 * from the thread that created it.
 */
package com.zenrivio.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TemporaryThreadFactory
  implements ThreadFactory
{
  private final ThreadGroup group;
  private final AtomicInteger threadCounter = new AtomicInteger(1);

  public TemporaryThreadFactory()
  {
    SecurityManager securityManager = System.getSecurityManager();
    // The group is fixed at construction: the security manager's group if one is installed,
    // otherwise the constructing thread's group.
    this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
  }

  public final Thread newThread(Runnable runnable)
  {
    Thread thread = new TemporaryThread(this.group, runnable, "BackgroundWoker-TemporaryThread-" + this.threadCounter.getAndIncrement());
    if (thread.isDaemon())
      thread.setDaemon(false);
    if (Thread.NORM_PRIORITY != thread.getPriority())
      thread.setPriority(Thread.NORM_PRIORITY);
    return thread;
  }
}
