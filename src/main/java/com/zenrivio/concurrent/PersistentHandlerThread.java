/*
 * A looper thread for BackgroundWorker's handlers that logs any Throwable ending its loop. Its
 * finally block asks BackgroundWorker to drop the handler bound to it, whether run returned
 * normally or failed.
 */
package com.zenrivio.concurrent;

import android.os.HandlerThread;
import android.util.Log;

import com.zenrivio.debug.Tracer;

final class PersistentHandlerThread extends HandlerThread
{
  public PersistentHandlerThread(String name)
  {
    super(name);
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
        Tracer.w("BackgroudWorker", "PersistentThread: " + getName() + " die.", throwable);
    }
    finally
    {
      BackgroundWorker.clearHandler(this);
    }
  }
}
