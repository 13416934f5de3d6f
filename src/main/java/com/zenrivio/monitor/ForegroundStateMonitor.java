package com.zenrivio.monitor;

import android.os.FileObserver;

import com.zenrivio.debug.Analyzer;
import com.zenrivio.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;

/**
 * Watches /proc/<pid>/oom_adj for close-write and delete-self events and reports only moves into
 * or out of adj 0, which this package treats as foreground.
 */
public final class ForegroundStateMonitor extends FileObserver {

  private final OnForegroundChangedObserver observer;
  private final String procPath;
  /**
   * Guarded by this. Holds Integer.MIN_VALUE once the file is deleted or unreadable.
   */
  private int oomAdj;
  private boolean watching = false;

  public final int getOomAdj() {
    synchronized(this) {
      return oomAdj;
    }
  }

  /**
   * @return {@link Integer#MIN_VALUE} if failed, others is the oom adjust value
   */
  private final static int readOomAdj(final String _path) {
    final File _file = new File(_path);
    try {
      if (!_file.exists())
        return Integer.MIN_VALUE;
      final FileInputStream fis = new FileInputStream(_file);
      // The value is short text, such as "-17\n" or "0\n", so 16 bytes are enough.
      final byte[] buf=new byte[16];
      final int length;
      try {
        length = fis.read(buf);
      } finally {
        fis.close();
      }
      if (length <= 0)
        return Integer.MIN_VALUE;
      final boolean isNegative;
      int index;
      if ('-' == buf[0]) {
        isNegative = true;
        // A lone "-" has no digits and counts as a failure.
        if (1 == length)
          return Integer.MIN_VALUE;
        index = 1;
      } else {
        isNegative = false;
        index = 0;
      }
      int adj = 0;
      // Parsing stops at the first non-digit, such as a trailing newline. For "-17\n" this gives
      // 17, then -17 is returned.
      for (; index < length; ++index) {
        final int digit= Character.digit(buf[index], 10);
        if (-1 == digit)
          break;
        else
          adj *= 10;
        adj += digit;
      }
      return isNegative ? -adj : adj;
    } catch (final Exception _ex) {
      if (Tracer.isLoggable ("ForegroundStateMonitor", 3))
        Tracer.d ("ForegroundStateMonitor", "getAdj(" + _path + ")", _ex);
    }
    return Integer.MIN_VALUE;
  }

  private final static String buildOomAdjPath(final int _pid) {
    final StringBuilder sb = new StringBuilder();
    sb.append ("/proc/").append (_pid).append ("/oom_adj");
    return sb.toString();
  }

  public ForegroundStateMonitor(final int _pid, final OnForegroundChangedObserver _observer) {
    super (buildOomAdjPath (_pid), FileObserver.DELETE_SELF | FileObserver.CLOSE_WRITE);
    observer = _observer;
    procPath = buildOomAdjPath (_pid);
  }

  @Override
  public final void onEvent(final int _event, final String _path) {
    if (0 != (_event & (FileObserver.DELETE_SELF | FileObserver.CLOSE_WRITE))) {
      final long t = Analyzer.start ("ForegroundStateMonitor.onEvent()");
      boolean changed = false;
      synchronized(this) {
        // Events that arrive before start() or after stop() are ignored and do not notify.
        if (watching) {
          final int prev = oomAdj;
          // the process is gone once its oom_adj file is deleted
          oomAdj = (0 != (_event & FileObserver.DELETE_SELF) ?
              Integer.MIN_VALUE :
                readOomAdj (procPath));
          // Only a crossing of zero notifies. For example, 0→6, 6→0 or 0→MIN_VALUE notify, but 6→9
          // does not.
          if ((prev != oomAdj) &&
              ((0 == prev) || (0 == oomAdj))) {
            changed = true;
          }
        }
      }

      // The observer is called outside the lock, so it may call back into this monitor.
      if (changed) {
        observer.onForegroundChanged();
      }
      Analyzer.end ("ForegroundStateMonitor.onEvent()", t);
    }
  }

  public final int start() {
    synchronized (this) {
      // Watching begins before the first read, so a write made right after the read still raises
      // an event.
      super.startWatching();
      watching = true;
      oomAdj = readOomAdj (procPath);
      return oomAdj;
    }
  }

  public final void stop() {
    synchronized(this) {
      super.stopWatching();
      watching = false;
    }
  }

    /**
     * Called on the FileObserver event thread when a watched process's oom_adj enters or leaves 0.
     */
    public interface OnForegroundChangedObserver {
      public abstract void onForegroundChanged();

    }
}
