/*
 * Keeps named repeating alarms, each with a key, next trigger time, interval and last trigger
 * time. They are held in memory and mirrored to private shared preferences so they survive a
 * restart. getInstance builds the single instance, reloads the saved entries and registers
 * ScheduleReceiver. Alarm broadcasts reach onTriggered, which advances the entry, and are then
 * re-sent with the entry key as the intent action. Loading does not re-arm alarms, so resume or
 * resumeAll must be called after startup.
 */
package com.zenrivio.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.debug.Tracer;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class Schedule {
	private AlarmManager alarmManager = null;

	private Context context = null;
	/**
	 * Guards entries, together with the preference writes made while entries change.
	 */
	private final Object lock = new Object();

	/**
	 * Holds at most one entry per key, because addSchedule updates a matching entry instead of
	 * adding a second one.
	 */
	private final LinkedList<ScheduleEntry> entries = new LinkedList<ScheduleEntry>();

	private final ScheduleReceiver receiver = new ScheduleReceiver();

	static String alarmAction = "com.zenrivio.utils.Schedule.alarm.schedule_ontime_";

	static String taskKeyExtra = "com.zenrivio.utils.Schedule.alarm.schedule_task_key_";

	static String shared_pres_name = "shcedule_shared_preference_name";

	private static Schedule instance = null;

	private Schedule(final Context context) {
		this.context = context.getApplicationContext();
		alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);

		loadEntries();
	}

	/**
	 * Stores the entry as "nextTime:interval:lastTriggered", for example "1000:600:0", which is
	 * the format loadEntries splits back. commit writes synchronously.
	 */
	private void saveEntry(ScheduleEntry entry) {
		SharedPreferences pres = context.getSharedPreferences(shared_pres_name, Context.MODE_PRIVATE);
		String entryString = String.valueOf(entry.nextTime) + ":" + String.valueOf(entry.interval) + ":"
				+ String.valueOf(entry.lastTriggered);
		pres.edit().putString(entry.key, entryString).commit();
	}

	boolean hasEntry(String shceduleKey) {
		if (TextUtils.isEmpty(shceduleKey) == false) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (shceduleKey.equals(entries.get(index).key)) {
						return true;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param entry
	 *            : the entry to be scheduled
	 * @return true if a repeating alarm was set
	 */
	private boolean scheduleAlarm(ScheduleEntry entry) {
		boolean result = false;
		Intent intent = new Intent(alarmAction);
		intent.setPackage(context.getPackageName());
		Bundle data = new Bundle();

		data.putString(taskKeyExtra, entry.key);

		intent.putExtras(data);
		// The request code is entry.hashCode(), and FLAG_CANCEL_CURRENT replaces any earlier
		// PendingIntent with the same code and intent, so arming the entry again replaces its
		// previous alarm instead of adding another.
		PendingIntent senderIntent = PendingIntent.getBroadcast(context, entry.hashCode(), intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		long currentTime = Calendar.getInstance().getTimeInMillis();

		if (entry.interval <= 0) {
			// entry is invalid, cancel any previous ones.
			Tracer.d("Schedule", "\nInterval    : " + entry.interval);
			alarmManager.cancel(senderIntent);
		} else {
			Tracer.d("Schedule", "\nCurrentTime : " + currentTime + "\nTriggerTime : " + entry.nextTime);
			// RTC_WAKEUP uses wall-clock milliseconds and wakes the device; if nextTime has
			// already passed, the alarm fires at once.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, entry.nextTime, entry.interval, senderIntent);
			result = true;
		}

		return result;
	}

	private void loadEntries() {
		SharedPreferences pres = context.getSharedPreferences(shared_pres_name, Context.MODE_PRIVATE);

		try {

			Map<String, ?> map = pres.getAll();
			Set<String> set = map.keySet();
			synchronized (lock) {
				for (String key : set) {
					String temp = (String) map.get(key);
					// An entry with fewer than three fields is skipped. A non-numeric field or a
					// non-string value throws and stops loading the remaining keys, but entries
					// already added are kept.
					String[] info = TextUtils.split(temp, ":");
					if (info.length >= 3) {
						entries.add(new ScheduleEntry(key, Long.valueOf(info[0]), Long.valueOf(info[1]), Long
								.valueOf(info[2])));
					}
				}
			}

		} catch (Exception ex) {
			Tracer.d("Schedule", "initAllActions", ex);
		}
	}

	/**
	 * Only the first call with a non-null context creates the instance and registers the receiver
	 * for alarmAction. Earlier calls with null return null, and contexts passed later are ignored.
	 */
	public static synchronized Schedule getInstance(final Context context) {
		if (instance == null && context != null) {
			instance = new Schedule(context);
			IntentFilter filter = new IntentFilter();
			filter.addAction(alarmAction);
			instance.context.registerReceiver(instance.receiver, filter);
		}

		return instance;
	}

	final void onTriggered(String taskKey) {
		if (TextUtils.isEmpty(taskKey) == false) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (taskKey.equals(entries.get(index).key)) {
						entries.get(index).lastTriggered = Calendar.getInstance().getTimeInMillis();
						// Steps nextTime forward by whole intervals until it passes now. With
						// nextTime 1000 and interval 600, a trigger at 2790 moves it to 1600, then
						// 2200, then 2800.
						while (entries.get(index).nextTime <= entries.get(index).lastTriggered) {
							entries.get(index).nextTime += entries.get(index).interval;
						}
						saveEntry(entries.get(index));
						// Re-arms the alarm when lastTriggered + interval lands more than 500 ms
						// after the new nextTime, so the repeating alarm starts again from the
						// stored time. In the example, 2790 + 600 − 2800 = 590, so the alarm is
						// set again from 2800.
						if (entries.get(index).lastTriggered + entries.get(index).interval
								- entries.get(index).nextTime > 500) {
							Tracer.d("Schedule", "restart schedule : " + entries.get(index).key);
							scheduleAlarm(entries.get(index));
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Rejects an empty key or an interval that is not positive. For an existing key it sets the
	 * new start and interval, as updateSchedule does. Otherwise it adds a new entry with
	 * lastTriggered 0, then saves and arms it.
	 */
	public boolean addSchedule(String schedulekey, long startTime, long interval) {
		if (TextUtils.isEmpty(schedulekey) == false && interval > 0) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (schedulekey.equals(entries.get(index).key)) {
						entries.get(index).nextTime = startTime;
						entries.get(index).interval = interval;
						saveEntry(entries.get(index));
						scheduleAlarm(entries.get(index));
						return true;
					}
				}

				ScheduleEntry entry = new ScheduleEntry(schedulekey, startTime, interval, 0);
				boolean result = entries.add(entry);
				if (result) {
					saveEntry(entry);
					scheduleAlarm(entry);
				}

				return result;
			}
		}

		return false;
	}

	public long getInterval(String schedulekey) {
		if (TextUtils.isEmpty(schedulekey) == false) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (schedulekey.equals(entries.get(index).key)) {
						return entries.get(index).interval;
					}
				}
				return 0;
			}
		}

		return 0;
	}

	public long getLastTriggeredTime(String schedulekey) {
		if (TextUtils.isEmpty(schedulekey) == false) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (schedulekey.equals(entries.get(index).key)) {
						return entries.get(index).lastTriggered;
					}
				}
				return 0;
			}
		}

		return 0;
	}

	public long getNextTime(String schedulekey) {
		if (TextUtils.isEmpty(schedulekey) == false) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (schedulekey.equals(entries.get(index).key)) {
						return entries.get(index).nextTime;
					}
				}
				return 0;
			}
		}

		return 0;
	}

	/**
	 * Builds a probe entry holding only the key. Cancelling the alarm and removing the entry reach
	 * the stored ones only if ScheduleEntry's hashCode and equals match on the key alone.
	 */
	public boolean removeSchedule(String schedulekey) {
		boolean result = false;
		ScheduleEntry entry = new ScheduleEntry(schedulekey, 0, 0, 0);
		synchronized (lock) {
			Intent intent = new Intent(alarmAction);
			intent.setPackage(context.getPackageName());
			Bundle data = new Bundle();

			data.putString(taskKeyExtra, entry.key);

			intent.putExtras(data);
			PendingIntent senderIntent = PendingIntent.getBroadcast(context, entry.hashCode(), intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			alarmManager.cancel(senderIntent);

			result = entries.remove(entry);
			SharedPreferences pres = context.getSharedPreferences(shared_pres_name, Context.MODE_PRIVATE);
			// Removes the saved preference even when no entry matched, which also clears stale
			// stored data for the key.
			pres.edit().remove(entry.key).commit();
		}

		return result;
	}

	/**
	 * Re-arms one entry without changing its times; returns false when the key is unknown or its
	 * interval is not positive.
	 */
	public boolean resume(String actionName) {
		boolean result = false;

		if (TextUtils.isEmpty(actionName) == false) {
			synchronized (lock) {
				for (ScheduleEntry entry : entries) {
					if (actionName.equals(entry.key)) {
						result = scheduleAlarm(entry);
						break;
					}
				}

			}
		}

		return result;
	}

	public void resumeAll() {
		synchronized (lock) {
			for (ScheduleEntry entry : entries) {
				scheduleAlarm(entry);
			}
		}
	}

	public boolean updateSchedule(String schedulekey, long startTime, long interval) {
		if (TextUtils.isEmpty(schedulekey) == false && interval > 0) {
			synchronized (lock) {
				for (int index = entries.size() - 1; index >= 0; index--) {
					if (schedulekey.equals(entries.get(index).key)) {
						entries.get(index).nextTime = startTime;
						entries.get(index).interval = interval;
						saveEntry(entries.get(index));
						scheduleAlarm(entries.get(index));
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Gets the singleton through the receiving context, which creates it if it does not exist yet.
	 */
	public static class ScheduleReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Tracer.d("Schedule", "Schedule on time event received");
			String action = intent.getAction();
			Tracer.d("Schedule", "action is " + action);

			if (action.equals(Schedule.alarmAction)) {
				String scheduleAction = intent.getExtras().getString(Schedule.taskKeyExtra);
				Tracer.d("Schedule", "scheduleAction is " + scheduleAction);

				// Drops alarms whose keys have been removed. Otherwise it advances the entry
				// before rebroadcasting, so listeners that query the times see the updated values.
				if (Schedule.getInstance(context).hasEntry(scheduleAction)) {
					// only broadcast actions that are still in the schedule list
					Schedule.getInstance(context).onTriggered(scheduleAction);

					// The entry key becomes the action of the broadcast, limited to this package,
					// so listeners register for their own schedule key.
					Intent ontime = new Intent(scheduleAction);
					ontime.setPackage(context.getPackageName());
					context.sendBroadcast(ontime);
				}
			}
		}
	}
}
