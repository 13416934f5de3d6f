package com.zenrivio.monitor;

import android.app.ActivityManager;

/**
 * Top app info.
 * <p>
 * DO NOT HOLD USELESS INFO IN THE TOP APP INFO!</p>
 * <p>
 * The top app info passed to listeners will be reused, so the info you hold will be
 * always the latest one.</p>
 */
public final class TopAppMonitor$TopAppInfo {
  public String packageName;
  public ActivityManager.RunningTaskInfo task;
  /**
   * True only when the top package's process read oom_adj 0 in the last poll.
   */
  boolean foreground;
}
