package com.zenrivio.monitor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenrivio.concurrent.MeasurableHandler;
import com.zenrivio.concurrent.SnapshotOrderedList;
import com.zenrivio.debug.Tracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Singleton that polls running tasks on its worker thread. pidMonitors, queryGeneration and
 * currentDelayMs are used only there, and the pendingTopApp lock guards screenOn and the
 * currentTopApp fields.
 */
final public class TopAppMonitor implements Handler.Callback, ForegroundStateMonitor.OnForegroundChangedObserver, ScreenStateMonitor.OnScreenStateChangedObserver {

  /** restart the monitor of a running process every 4 seconds(API8) or 60 seconds(API13+) */
  private final static long pidRefreshIntervalMs = (Build.VERSION.SDK_INT < 13 ? 4 : 60) * 1000L;

  /** poll interval 1 seconds(API8) or 2 seconds(API13+) */
  private final static long pollIntervalMs = (Build.VERSION.SDK_INT < 13 ? 1 : 2) * 1000L;
  /** max poll interval, 8 times of the poll interval */
  private final static long maxPollIntervalMs = pollIntervalMs * 8;

  /**
   * Reused for every notification, so listeners always see the latest values.
   */
  private final TopAppInfo currentTopApp = new TopAppInfo();
  private final SnapshotOrderedList<ListenerEntry> listeners =
      new SnapshotOrderedList<ListenerEntry>(4, ListenerEntry.class);
  @SuppressLint("UseSparseArrays")
  private final HashMap<Integer,PidEntry> pidMonitors = new HashMap<Integer,PidEntry>();
  private final Handler workerHandler;
  private final HandlerThread workerThread;
  private Context appContext;
  /**
   * Bumped on every poll. A PidEntry not stamped with it by the end of a pass is stopped and
   * dropped.
   */
  private int queryGeneration = 0;
  private final TopAppInfo pendingTopApp = new TopAppInfo();
  private boolean screenOn;

  // the interval of next refresh
  private long currentDelayMs = 0;

  private static volatile TopAppMonitor instance;
  public static TopAppMonitor getInstance(final Context _ctx) {
    if (null == instance) {
      synchronized(TopAppMonitor.class) {
        if (null == instance)
          instance = new TopAppMonitor(_ctx);
      }
    }
    return instance;
  }

  private TopAppMonitor(final Context _ctx) {
    appContext = _ctx.getApplicationContext();

    workerThread = new HandlerThread("appMonitor.worker");
    workerThread.setDaemon (true);
    workerThread.start();
    workerHandler = new MeasurableHandler(workerThread.getLooper(), this);

    synchronized (pendingTopApp) {
      screenOn = ScreenStateMonitor.getInstance (appContext).addObserver (this);
    }
  }

  private final void notifyTopAppChanged() {
    final ListenerEntry[] listeners = this.listeners.getSnapshot();
    for (final ListenerEntry l : listeners) {
      try {
        // Returning true ends delivery to the remaining listeners. A throwing listener is logged,
        // and delivery goes on.
        if (l.listener.onTopAppChanged (currentTopApp))
          break;
      } catch (final Throwable t) {
        Tracer.w ("TopAppMonitor", "notifyTopAppChanged()", t);
      }
    }
  }

  private final void scheduleRefresh(final long _delay) {
    workerHandler.sendEmptyMessageDelayed (0, _delay);
  }

  @Override
  public final boolean handleMessage(final Message _msg) {
    // Every request uses message 0, so clearing pending ones here merges bursts into a single run.
    workerHandler.removeMessages (0);

    boolean stopMonitors;
    synchronized (pendingTopApp) {
      // All monitors stop when the screen is off or nobody is listening.
      stopMonitors = !screenOn || (0 == listeners.size());
    }

    if (!stopMonitors) {
      boolean topAppChanged = false;
      try {
        pendingTopApp.packageName = null;
        pendingTopApp.task = null;
        pendingTopApp.foreground = false;
        final ActivityManager am = (ActivityManager) appContext.getSystemService (Context.ACTIVITY_SERVICE);
        boolean foundTopApp = false;
        final HashSet<String> topApps = new HashSet<String>();
        // The first of up to 4 tasks is taken as the top app. Every top-activity package is
        // collected so its process gets a monitor.
        for (final ActivityManager.RunningTaskInfo task : am.getRunningTasks (4)) {
          if (!foundTopApp) {
            // assume the first task is the foreground task
            pendingTopApp.packageName = task.topActivity.getPackageName();
            pendingTopApp.task = task;
            foundTopApp = true;
          }
          topApps.add (task.topActivity.getPackageName());
        }

        ++queryGeneration;
        foundTopApp = false;

        for (final ActivityManager.RunningAppProcessInfo proc : am.getRunningAppProcesses()) {
          // Stays -1 when no monitor gave a value, so foreground needs a real 0 read.
          int adj = -1;
          // Each process is looked up once, even if several of its packages match.
          boolean findPid = true;
          for (final String pkgName : proc.pkgList) {
            if (!topApps.contains (pkgName))
              continue;

            if (findPid) {
              // use pid to cache the pid monitory service
              final int pid = proc.pid;
              PidEntry pidEntry = pidMonitors.get (pid);
              startMonitor: {
                if (null == pidEntry) {
                  // new process need monitory
                  pidEntry = new PidEntry();
                  pidEntry.monitor = new ForegroundStateMonitor (pid, this);
                  pidEntry.lastStartMs = SystemClock.elapsedRealtime();
                  pidMonitors.put (pid, pidEntry);

                } else if (pidEntry.generation == queryGeneration) {
                  // the monitor was already started in current query,
                  //  just read its oom adjust value
                  adj = pidEntry.monitor.getOomAdj();
                  break startMonitor;

                } else if (SystemClock.elapsedRealtime() > (pidEntry.lastStartMs + pidRefreshIntervalMs)) {
                  // for one running process, restart the foreground monitory detector periodically
                  pidEntry.monitor.stop();
                  pidEntry.lastStartMs = SystemClock.elapsedRealtime();
                  // About SystemClock.elapsedRealtime():
                  //  Unlike System.currentTimeMillis(), this clock is guaranteed to be
                  //  monotonic, and continues to tick even when the CPU is in power saving
                  //  modes, so it is the recommended basis for general purpose interval timing.
                }
                adj = pidEntry.monitor.start();
                // A negative adj, including MIN_VALUE for a missing file, drops the monitor.
                if (adj < 0) {
                  pidEntry.monitor.stop();
                  pidMonitors.remove (Integer.valueOf (pid));
                } else {
                  pidEntry.generation = queryGeneration;
                }
              }
              findPid = false;
            }

            if (foundTopApp)
              break;

            if (pkgName.equals (pendingTopApp.packageName)) {
              pendingTopApp.foreground = (0 == adj);
              foundTopApp = true;
              break;
            }
          }
        }

        // clear useless stopped monitors
        final Iterator<Map.Entry<Integer,PidEntry>> it = pidMonitors.entrySet().iterator();
        while (it.hasNext()) {
          final PidEntry pid = it.next().getValue();
          if (pid.generation == queryGeneration) continue;
          pid.monitor.stop();
          it.remove();
        }

        synchronized (pendingTopApp) {
          // Only a change of package name notifies. A foreground change alone only alters the next
          // delay.
          topAppChanged = !TextUtils.equals (pendingTopApp.packageName, currentTopApp.packageName);
          currentTopApp.packageName = pendingTopApp.packageName;
          currentTopApp.task = pendingTopApp.task;
          currentTopApp.foreground = pendingTopApp.foreground;
        }

      } catch (final Throwable t) {
        Tracer.w ("TopAppMonitor", "handleMessage()", t);
      }

      if (topAppChanged)
        notifyTopAppChanged();

      // The delay is 300 ms while the top app is not foreground. When unchanged, it doubles and
      // wraps: with 2000 ms polling it goes 4000, 8000, 16000, then back to 4000.
      if (!currentTopApp.foreground) {
        currentDelayMs = 300L;
      } else if (topAppChanged) {
        currentDelayMs = pollIntervalMs;
      } else {
        if (pollIntervalMs > currentDelayMs || maxPollIntervalMs <= currentDelayMs)
          currentDelayMs = pollIntervalMs;
        currentDelayMs <<= 1;
      }
      scheduleRefresh (currentDelayMs);

    } else {
      // This branch does not reschedule. Polling resumes only on a screen change, a registration
      // call or a foreground event.
      for (final PidEntry pidEntry : pidMonitors.values())
        pidEntry.monitor.stop();
      pidMonitors.clear();

      synchronized (pendingTopApp) {
        currentTopApp.packageName = null;
        currentTopApp.task = null;
        currentTopApp.foreground = false;
      }

      notifyTopAppChanged();
    }

    return true;
  }

  @Override
  public final void onForegroundChanged() {
    // delay the refresh by 100ms
    scheduleRefresh (100L);
  }

  @Override
  public final void onScreenStateChanged(final boolean _screenOn) {
    synchronized(pendingTopApp) {
      screenOn = _screenOn;
    }
    // Runs at once. With the screen off, the run takes the stop branch.
    scheduleRefresh (0);
  }

  public final TopAppInfo registerListener(final OnTopAppChangedListener _l, final int _priority) {
    // The priority is stored negated, so under ListenerEntry's ascending compareTo a larger
    // _priority orders first.
    if (1 == listeners.add (new ListenerEntry (_l, -_priority)))
      scheduleRefresh (0);
    // A fresh copy of packageName and task. foreground is not copied.
    final TopAppInfo info = new TopAppInfo();
    synchronized(pendingTopApp) {
      info.packageName = currentTopApp.packageName;
      info.task = currentTopApp.task;
    }
    return info;
  }

  public final void unregisterListener(final OnTopAppChangedListener _l) {
    // ListenerEntry matches on the listener alone, so the priority of 0 does not matter here.
    if (0 == listeners.remove (new ListenerEntry (_l, 0)))
      scheduleRefresh (0);
  }

    public interface OnTopAppChangedListener {
      /**
       * Return true to stop later listeners. The argument is a shared, reused instance, and
       * packageName is null after monitoring stops.
       */
      public abstract boolean onTopAppChanged(TopAppInfo _newTopApp);
    }

    /**
     * Top app info.
     * <p>
     * DO NOT HOLD USELESS INFO IN THE TOP APP INFO!</p>
     * <p>
     * The top app info passed to listeners will be reused, so the info you hold will be
     * always the latest one.</p>
     */
    public static final class TopAppInfo {
      public String packageName;
      public ActivityManager.RunningTaskInfo task;
      /**
       * True only when the top package's process read oom_adj 0 in the last poll.
       */
      boolean foreground;
    }
}
