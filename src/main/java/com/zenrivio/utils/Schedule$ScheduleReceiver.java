package com.zenrivio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.debug.Tracer;

public class Schedule$ScheduleReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Tracer.d("Schedule", "Schedule on time event received");
		String action = intent.getAction();
		Tracer.d("Schedule", "action is " + action);

		if (action.equals(Schedule.alarmAction)) {
			String scheduleAction = intent.getExtras().getString(Schedule.taskKeyExtra);
			Tracer.d("Schedule", "scheduleAction is " + scheduleAction);

			// Alarms for keys removed after arming are dropped here. onTriggered runs before the
			// rebroadcast, so listeners read the updated times.
			if (Schedule.getInstance(context).hasEntry(scheduleAction)) {
				// only broadcast actions that are still in the schedule list
				Schedule.getInstance(context).onTriggered(scheduleAction);

				// Rebroadcasts with the schedule key as the action, limited to this package.
				Intent ontime = new Intent(scheduleAction);
				ontime.setPackage(context.getPackageName());
				context.sendBroadcast(ontime);
			}
		}
	}
}
