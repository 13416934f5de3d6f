/*
 * A FutureTask that brackets each run with Analyzer.start and Analyzer.end and logs failures
 * through Tracer. It keeps whichever of callable or runnable it was built from, so toString can
 * name the wrapped work as "MTask-" followed by that object's text.
 */
package com.zenrivio.concurrent;

import com.zenrivio.debug.Analyzer;
import com.zenrivio.debug.Tracer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class MeasurableTask<V> extends FutureTask<V>
{
  private final Callable<V> callable;
  private final Runnable runnable;

  public MeasurableTask(Runnable runnable, V result)
  {
    super(runnable, result);
    this.callable = null;
    this.runnable = runnable;
  }

  public MeasurableTask(Callable<V> callable)
  {
    super(callable);
    this.callable = callable;
    this.runnable = null;
  }

  public final void run()
  {
    long start = Analyzer.start(this);
    // Catching here means Analyzer.end is still reached with the start value even if super.run
    // throws.
    try
    {
      super.run();
    }
    catch (Throwable throwable)
    {
      Tracer.w("MeasurableTask", "run()", throwable);
    }
    Analyzer.end(this, start);
  }

  protected final void setException(Throwable throwable)
  {
    // FutureTask.run() keeps a task's throwable for get() instead of throwing it, and no submitter
    // calls get(), so the failure is logged here.
    Tracer.w("MeasurableTask", "run()", throwable);
    super.setException(throwable);
  }

  public final String toString()
  {
    // Exactly one of callable and runnable is non-null, depending on which constructor was used.
    return new StringBuilder("MTask-").append(this.callable != null ? this.callable.toString() : this.runnable.toString()).toString();
  }
}
