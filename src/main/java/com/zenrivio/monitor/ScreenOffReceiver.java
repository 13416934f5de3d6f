package com.zenrivio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.debug.Analyzer;

/**
 * Marks the screen off under the monitor's lock, then notifies a snapshot of observers outside it.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
  final ScreenStateMonitor monitor;
  ScreenOffReceiver(final ScreenStateMonitor _monitor) {
    monitor = _monitor;
  }
  @Override
  public final void onReceive(final Context _ctx, final Intent _intent) {
    final long t = Analyzer.start ("ScreenStateMonitor.onScreenStateChanged()");
    synchronized(monitor) {
      // Set before notifying, so TopAppMonitor's refresh sees the screen off and stops its
      // monitors.
      monitor.screenOn = false;
    }
    // A snapshot lets observers add or remove themselves during delivery.
    final ScreenStateMonitor.OnScreenStateChangedObserver[] l = monitor.observers.getSnapshot();
    for (final ScreenStateMonitor.OnScreenStateChangedObserver o : l) {
      o.onScreenStateChanged (false);
    }
    Analyzer.end ("ScreenStateMonitor.onScreenStateChanged()", t);
  }
}
