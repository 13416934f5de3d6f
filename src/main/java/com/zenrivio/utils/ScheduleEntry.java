package com.zenrivio.utils;

import android.text.TextUtils;

/**
 * One scheduled alarm of {@link Schedule}. Entries are equal when their keys are, so a fresh entry
 * with the same key finds, removes and cancels the stored one.
 */
class ScheduleEntry {
	String key;
	long nextTime;
	long interval;
	long lastTriggered;

	ScheduleEntry(String key, long nextTime, long interval, long lastTriggered) {
		this.key = key;
		this.nextTime = nextTime;
		this.interval = interval;
		this.lastTriggered = lastTriggered;
	}

	@Override
	public boolean equals(Object o) {
		return (this == o) || ((o instanceof ScheduleEntry) && TextUtils.equals(key, ((ScheduleEntry) o).key));
	}

	@Override
	public int hashCode() {
		return (key != null) ? key.hashCode() : 0;
	}
}
