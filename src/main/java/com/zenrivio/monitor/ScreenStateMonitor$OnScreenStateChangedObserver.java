package com.zenrivio.monitor;

public interface ScreenStateMonitor$OnScreenStateChangedObserver {
  /**
   * Receives the new state from the screen receivers, outside the monitor's lock.
   */
  public abstract void onScreenStateChanged(boolean _screenOn);
}
