package com.zenrivio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.debug.Analyzer;

/**
 * Marks the screen on under the monitor's lock, then notifies a snapshot of observers outside it.
 */
final class ScreenOnReceiver extends BroadcastReceiver {
  final ScreenStateMonitor monitor;
  ScreenOnReceiver(final ScreenStateMonitor _monitor) {
    monitor = _monitor;
  }
  @Override
  public final void onReceive(final Context _ctx, final Intent _intent) {
    final long t = Analyzer.start ("ScreenStateMonitor.onScreenStateChanged()");
    synchronized(monitor) {
      // Set before notifying, so an observer that reads the state sees the new value.
      monitor.screenOn = true;
    }
    // A snapshot lets observers add or remove themselves during delivery.
    final ScreenStateMonitor.OnScreenStateChangedObserver[] l = monitor.observers.getSnapshot();
    for (final ScreenStateMonitor.OnScreenStateChangedObserver o : l) {
      o.onScreenStateChanged (true);
    }
    Analyzer.end ("ScreenStateMonitor.onScreenStateChanged()", t);
  }
}
