package com.zenrivio.monitor;

/**
 * Called on the FileObserver event thread when a watched process's oom_adj enters or leaves 0.
 */
public interface ForegroundStateMonitor$OnForegroundChangedObserver {
  public abstract void onForegroundChanged();

}
