package com.zenrivio.monitor;

/**
 * A per-process record in TopAppMonitor.pidMonitors, keyed by pid.
 */
final class PidEntry {
  ForegroundStateMonitor monitor;
  /**
   * The last generation(poll time) when update the monitor.
   * <p>
   * If 0, means it is a new monitor.</p>
   */
  int generation;
  /**
   * The SystemClock.elapsedRealtime() value at the last start or restart of the monitor.
   */
  long lastStartMs;
}
