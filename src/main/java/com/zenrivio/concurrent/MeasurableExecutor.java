/*
 * A thread pool that wraps all submitted work in MeasurableTask, so each task's run is timed
 * through Analyzer and its failures are logged. ThreadPoolExecutor.submit calls newTaskFor, and
 * both overrides return a MeasurableTask built from either the runnable with its result or the
 * callable.
 */
package com.zenrivio.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class MeasurableExecutor extends ThreadPoolExecutor
{
  public MeasurableExecutor(TimeUnit keepAliveUnit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory)
  {
    // Zero core threads and no practical maximum; idle threads end after 60 units of
    // keepAliveUnit.
    super(0, Integer.MAX_VALUE, 60L, keepAliveUnit, workQueue, threadFactory);
  }

  protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value)
  {
    return new MeasurableTask(runnable, value);
  }

  protected final <T> RunnableFuture<T> newTaskFor(Callable<T> callable)
  {
    return new MeasurableTask(callable);
  }
}
