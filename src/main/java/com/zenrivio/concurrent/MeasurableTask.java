package com.zenrivio.concurrent;

import com.zenrivio.debug.Analyzer;
import com.zenrivio.debug.Tracer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class MeasurableTask<V> extends FutureTask<V>
{
  private final Callable<V> callable;
  private final Runnable runnable;

  public MeasurableTask(Runnable paramRunnable, V paramV)
  {
    super(paramRunnable, paramV);
    this.callable = null;
    this.runnable = paramRunnable;
  }

  public MeasurableTask(Callable<V> paramCallable)
  {
    super(paramCallable);
    this.callable = paramCallable;
    this.runnable = null;
  }

  public final void run()
  {
    // end() is reached even when the task throws, since the throwable is caught.
    long l = Analyzer.start(this);
    try
    {
      super.run();
    }
    catch (Throwable localThrowable)
    {
      Tracer.w("MeasurableTask", "run()", localThrowable);
    }
    Analyzer.end(this, l);
  }

  protected final void setException(Throwable paramThrowable)
  {
    // FutureTask.run() keeps a task's throwable for get() instead of throwing it, and no submitter
    // calls get(), so the failure is logged here.
    Tracer.w("MeasurableTask", "run()", paramThrowable);
    super.setException(paramThrowable);
  }

  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("MTask-");
    // Exactly one of callable and runnable is non-null, set by the constructor used.
    return localStringBuilder.append(this.callable != null ? this.callable.toString() : this.runnable.toString()).toString();
  }
}
