package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.wsstorage.StateManager;

/**
 * Counts the clicks that turn debug logging on or off. The count goes back to 0 when the clicks
 * time span, started at the first click, has passed.
 */
public class DebugLoggingUtils {
	private static int clicksCount = 0;

	public static synchronized int getClicksCount() {
		return clicksCount;
	}

	public static synchronized void increaseCounter() {
		clicksCount++;
	}

	public static void registerAlarmForClicksTimer(Context context) {
		long spanSecs = StateManager.getInstance(context).getClicksTimeSpan();
		BackgroundWorker.getHandler().postDelayed(new ResetClicksRunnable(), spanSecs * 1000);
	}

	static synchronized void resetCounter() {
		clicksCount = 0;
	}

	private static class ResetClicksRunnable implements Runnable {
		@Override
		public void run() {
			resetCounter();
		}
	}
}
