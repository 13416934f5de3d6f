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
    SecurityManager localSecurityManager = System.getSecurityManager();
    // Threads join the security manager's group when one is set, else the creator's group.
    this.group = localSecurityManager != null ? localSecurityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
  }

  public final Thread newThread(Runnable paramRunnable)
  {
    Thread localThread = new TemporaryThread(this.group, paramRunnable, "BackgroundWoker-TemporaryThread-" + this.threadCounter.getAndIncrement());
    // The inherited daemon flag and priority are reset, so pool threads are non-daemon at priority
    // 5.
    if (localThread.isDaemon())
      localThread.setDaemon(false);
    if (5 != localThread.getPriority())
      localThread.setPriority(5);
    return localThread;
  }
}
