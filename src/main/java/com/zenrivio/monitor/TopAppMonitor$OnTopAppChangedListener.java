package com.zenrivio.monitor;

public interface TopAppMonitor$OnTopAppChangedListener {
  /**
   * Return true to stop later listeners. The argument is a shared, reused instance, and
   * packageName is null after monitoring stops.
   */
  public abstract boolean onTopAppChanged(TopAppMonitor$TopAppInfo _newTopApp);
}
