/*
 * A pool worker thread that logs any Throwable escaping its runnable instead of letting it
 * propagate, after which the thread ends.
 */
package com.zenrivio.concurrent;

import android.util.Log;

import com.zenrivio.debug.Tracer;

final class TemporaryThread extends Thread
{
  public TemporaryThread(ThreadGroup group, Runnable runnable, String name)
  {
    // A stack size of 0 means the platform default.
    super(group, runnable, name, 0L);
  }

  public final void run()
  {
    try
    {
      super.run();
      return;
    }
    catch (Throwable throwable)
    {
      if (Tracer.isLoggable("BackgroudWorker", Log.WARN))
        Tracer.w("BackgroudWorker", "TemporaryThread: " + getName() + " die.", throwable);
    }
  }
}
