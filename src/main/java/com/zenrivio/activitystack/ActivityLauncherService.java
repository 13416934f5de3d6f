package com.zenrivio.activitystack;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Starts an activity for a PendingIntent of a service: the intent that getActivityIntent makes
 * carries the activity's action, flags and extras.
 */
public class ActivityLauncherService extends Service {
	private static final String EXTRA_ACTION = "com.zenrivio.activitystack.action";
	private static final String EXTRA_FLAGS = "com.zenrivio.activitystack.flags";
	private static final String EXTRA_NEW_TASK = "com.zenrivio.activitystack.new_task";

	/**
	 * @param newTask starts the activity in a task of its own
	 */
	public static Intent getActivityIntent(Context context, String action, int flags, boolean newTask) {
		return new Intent(context, ActivityLauncherService.class).putExtra(EXTRA_ACTION, action)
				.putExtra(EXTRA_FLAGS, flags).putExtra(EXTRA_NEW_TASK, newTask);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent && null != intent.getStringExtra(EXTRA_ACTION)) {
			Intent activity = new Intent(intent.getStringExtra(EXTRA_ACTION));
			activity.putExtras(intent);
			activity.removeExtra(EXTRA_ACTION);
			activity.removeExtra(EXTRA_FLAGS);
			activity.removeExtra(EXTRA_NEW_TASK);
			// A service has no task of its own, so the activity always gets a new one; newTask
			// also clears that task.
			int activityFlags = intent.getIntExtra(EXTRA_FLAGS, 0) | Intent.FLAG_ACTIVITY_NEW_TASK;
			if (intent.getBooleanExtra(EXTRA_NEW_TASK, false)) {
				activityFlags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
			}
			activity.setFlags(activityFlags);
			startActivity(activity);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
