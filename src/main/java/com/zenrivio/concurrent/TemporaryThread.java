package com.zenrivio.concurrent;

import com.zenrivio.debug.Tracer;

final class TemporaryThread extends Thread
{
  public TemporaryThread(ThreadGroup paramThreadGroup, Runnable paramRunnable, String paramString)
  {
    super(paramThreadGroup, paramRunnable, paramString, 0L);
  }

  public final void run()
  {
    try
    {
      // Exceptions escaping the task are logged here instead of propagating further.
      super.run();
      return;
    }
    catch (Throwable localThrowable)
    {
      if (Tracer.isLoggable("BackgroudWorker", 5))
        Tracer.w("BackgroudWorker", "TemporaryThread: " + getName() + " die.", localThrowable);
    }
  }
}
