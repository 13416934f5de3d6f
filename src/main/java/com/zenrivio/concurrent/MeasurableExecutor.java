package com.zenrivio.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class MeasurableExecutor extends ThreadPoolExecutor
{
  public MeasurableExecutor(TimeUnit paramTimeUnit, BlockingQueue<Runnable> paramBlockingQueue, ThreadFactory paramThreadFactory)
  {
    // Zero core threads and no practical maximum; idle threads end after 60 units of
    // paramTimeUnit.
    super(0, 2147483647, 60L, paramTimeUnit, paramBlockingQueue, paramThreadFactory);
  }

  /**
   * submit() goes through these hooks, so every submitted task is timed.
   */
  protected final <T> RunnableFuture<T> newTaskFor(Runnable paramRunnable, T paramT)
  {
    return new MeasurableTask(paramRunnable, paramT);
  }

  protected final <T> RunnableFuture<T> newTaskFor(Callable<T> paramCallable)
  {
    return new MeasurableTask(paramCallable);
  }
}
