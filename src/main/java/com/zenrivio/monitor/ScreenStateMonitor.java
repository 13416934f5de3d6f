package com.zenrivio.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.zenrivio.concurrent.SnapshotArrayList;

/**
 * A process-wide screen on/off tracker. screenOn is guarded by this instance's lock, and the
 * receivers update it.
 */
public final class ScreenStateMonitor {

  final SnapshotArrayList<OnScreenStateChangedObserver> observers =
      new SnapshotArrayList<OnScreenStateChangedObserver>(4, OnScreenStateChangedObserver.class);
  boolean screenOn;

  private static volatile ScreenStateMonitor instance;
  /**
   * Double-checked locking on a volatile field. The first caller's Context registers the
   * receivers.
   */
  public static ScreenStateMonitor getInstance(final Context _ctx) {
    if (null == instance) {
      synchronized(ScreenStateMonitor.class) {
        if (null == instance)
          instance = new ScreenStateMonitor(_ctx);
      }
    }

    return instance;
  }

  private ScreenStateMonitor(final Context _ctx) {
    synchronized (this) {
      _ctx.registerReceiver(
          new ScreenOnReceiver(this),
          new IntentFilter(Intent.ACTION_SCREEN_ON));
      _ctx.registerReceiver(
          new ScreenOffReceiver(this),
          new IntentFilter(Intent.ACTION_SCREEN_OFF));
      final PowerManager pm = (PowerManager) _ctx.getSystemService(Context.POWER_SERVICE);
      // The broadcasts report only changes, so the starting state is read once from PowerManager.
      screenOn = pm.isScreenOn();
    }
  }

  /**
   * @return current screen state
   */
  public final boolean addObserver(final OnScreenStateChangedObserver _l) {
    // The observer is added before the state is read, so any later change still reaches it.
    observers.add (_l);
    synchronized (this) {
      return screenOn;
    }
  }

  public final void removeObserver(final OnScreenStateChangedObserver _l) {
    observers.remove (_l);
  }

    public interface OnScreenStateChangedObserver {
      /**
       * Receives the new state from the screen receivers, outside the monitor's lock.
       */
      public abstract void onScreenStateChanged(boolean _screenOn);
    }
}
