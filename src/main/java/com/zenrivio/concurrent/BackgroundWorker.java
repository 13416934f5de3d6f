/*
 * Provides process-wide background execution through two shared resources: a lazily built thread
 * pool for one-off tasks, and three Handlers on persistent daemon looper threads handed out in
 * rotation. getExecutor and getHandler are synchronized on the class, so each resource is created
 * only once while it stays in place. When a persistent thread's run ends, PersistentHandlerThread
 * calls clearHandler, which empties that slot so the next getHandler call for it starts a fresh
 * thread. The submit overloads forward to the executor, optionally wrapping the task in a
 * PrioritizedCallable.
 */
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
   * Filled lazily by getHandler; a null slot means no thread has been started yet or its thread
   * has ended.
   */
  private static Handler[] handlers = new Handler[3];
  /**
   * Grows by one on each getHandler call and is reduced modulo 3 to pick a slot.
   */
  private static int nextHandlerIndex = 0;

  private BackgroundWorker()
  {
  }

  // Forgets the handler whose persistent thread has died, so a new one is created on demand.
  static synchronized void clearHandler(Thread thread)
  {
    // Matches by looper thread identity and clears only the first matching slot.
    int i = 0;
    while (i < 3)
    {
      if (handlers[i] != null && handlers[i].getLooper().getThread() == thread)
      {
        handlers[i] = null;
        break;
      }
      i++;
    }
  }

  public static synchronized ExecutorService getExecutor()
  {
    if (executor == null)
      executor = new MeasurableExecutor(TimeUnit.SECONDS, new SynchronousQueue(), new TemporaryThreadFactory());
    return executor;
  }

  public static synchronized Handler getHandler()
  {
    int i = nextHandlerIndex;
    nextHandlerIndex = i + 1;
    // Example: successive calls use slots 0, 1, 2, 0, 1, and so on, so callers share the three
    // handlers in rotation.
    i %= 3;
    Handler handler = handlers[i];
    if (handler == null)
    {
      PersistentHandlerThread thread = new PersistentHandlerThread("BackgroundWoker-PersistentThread-" + String.valueOf(i));
      thread.setDaemon(true);
      thread.start();
      // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
      // thread must be started first.
      handler = new MeasurableHandler(thread.getLooper());
      handlers[i] = handler;
    }
    return handler;
  }

  public static Future<?> submit(Runnable runnable)
  {
    return getExecutor().submit(runnable);
  }

  public static Future<?> submit(Runnable runnable, int priority)
  {
    return getExecutor().submit(new PrioritizedCallable(runnable, priority));
  }

  public static <T> Future<T> submit(Callable<T> callable)
  {
    return getExecutor().submit(callable);
  }

  public static <T> Future<T> submit(Callable<T> callable, int priority)
  {
    return getExecutor().submit(new PrioritizedCallable(callable, priority));
  }
}
