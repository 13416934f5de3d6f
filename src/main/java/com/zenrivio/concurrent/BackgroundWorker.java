package com.zenrivio.concurrent;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundWorker
{
  private static ThreadPoolExecutor executor = null;
  /**
   * Three persistent handler threads, created lazily and handed out round-robin.
   */
  private static Handler[] handlers = new Handler[3];
  private static int nextHandlerIndex = 0;

  private BackgroundWorker()
  {
  }

  // Forgets the handler whose persistent thread has died, so a new one is created on demand.
  static synchronized void clearHandler(Thread paramThread)
  {
    int i = 0;
    while (i < 3)
    {
      if (handlers[i] != null && handlers[i].getLooper().getThread() == paramThread)
      {
        handlers[i] = null;
        break;
      }
      i++;
    }
  }

  public static synchronized ExecutorService getExecutor()
  {
    // Zero core threads with a SynchronousQueue: each task runs on an idle thread or a new one.
    if (executor == null)
      executor = new MeasurableExecutor(TimeUnit.SECONDS, new SynchronousQueue(), new TemporaryThreadFactory());
    return executor;
  }

  public static synchronized Handler getHandler()
  {
    // The modulo maps the counter to slots 0, 1, 2, 0 and so on; for example, counter 7 gives slot
    // 1.
    int i = nextHandlerIndex;
    nextHandlerIndex = i + 1;
    i %= 3;
    Handler localHandler = handlers[i];
    // An empty slot, never filled or cleared after its thread died, gets a fresh daemon thread.
    if (localHandler == null)
    {
      PersistentHandlerThread localPersistentHandlerThread = new PersistentHandlerThread("BackgroundWoker-PersistentThread-" + String.valueOf(i));
      localPersistentHandlerThread.setDaemon(true);
      localPersistentHandlerThread.start();
      // getLooper() waits until the new thread has prepared its looper.
      localHandler = new MeasurableHandler(localPersistentHandlerThread.getLooper());
      handlers[i] = localHandler;
    }
    return localHandler;
  }

  public static Future<?> submit(Runnable paramRunnable)
  {
    return getExecutor().submit(paramRunnable);
  }

  public static Future<?> submit(Runnable paramRunnable, int paramInt)
  {
    return getExecutor().submit(new PrioritizedCallable(paramRunnable, paramInt));
  }

  public static <T> Future<T> submit(Callable<T> paramCallable)
  {
    return getExecutor().submit(paramCallable);
  }

  public static <T> Future<T> submit(Callable<T> paramCallable, int paramInt)
  {
    return getExecutor().submit(new PrioritizedCallable(paramCallable, paramInt));
  }
}
