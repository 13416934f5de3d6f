/*
 * A service that is meant to run while sustention locks are held. On create it checks the manager
 * and stops itself if no lock is held; otherwise it goes foreground if a notification was set
 * beforehand. If it is destroyed while locks remain, it schedules itself to be started again
 * through an alarm. The static start and stop wrappers catch and log any failure.
 */
package com.zenrivio.sustention;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.debug.Tracer;

public class SustentionService extends Service {
    private static volatile Intent serviceIntent = null;

    private static volatile int foregroundId = 0;

    private static volatile Notification foregroundNotification = null;

    /**
     * Builds the intent once and reuses it; two first calls racing may each build one, but both
     * target the same service.
     */
    private static Intent getServiceIntent(Context context) {
        if (serviceIntent == null) {
            serviceIntent = new Intent(context, SustentionService.class);
        }
        return serviceIntent;
    }

    /**
     * Must be called before the service is created to take effect, because the notification is
     * read only in onCreate.
     */
    public static void setForegroundNotification(int id, Notification notification) {
        foregroundId = id;
        foregroundNotification = notification;
    }

    public static void start(Context context) {
        try {
            context.startService(getServiceIntent(context));
        } catch (Exception e) {
            Tracer.w(TAG, "start()", e);
        }
    }

    public static void stop(Context context) {
        try {
            context.stopService(getServiceIntent(context));
        } catch (Exception e) {
            Tracer.w(TAG, "stop()", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface; the service is only started and stopped.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        SustentionManager manager = new SustentionManagerDelegate(this);
        if (!manager.isSustentionLockHeld()) {
            Tracer.d(TAG, "Started, but no sustention locks are held.");
            stopSelf();
        } else {
            Notification noti = foregroundNotification;
            if (noti != null) {
                // Without a notification the service still runs, just not in the foreground.
                startForeground(foregroundId, noti);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        SustentionManager manager = new SustentionManagerDelegate(this);
        if (manager.isSustentionLockHeld()) {
            Tracer.d(TAG, "Destroyed, but still holing sustention locks.");
            final PendingIntent pendingIntent = PendingIntent.getService(this, 0, getServiceIntent(this),
                    PendingIntent.FLAG_ONE_SHOT);
            try {
                AlarmManager alarmSvc = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // With ELAPSED_REALTIME a trigger time of 500 is already past on a running device,
                // so the alarm fires as soon as possible, and FLAG_ONE_SHOT lets the pending
                // intent be used only once.
                alarmSvc.set(AlarmManager.ELAPSED_REALTIME, 500, pendingIntent);
            } catch (Exception e) {
                Tracer.w(TAG, "onDestroy()", e);
            }
        }
    }

    private static final String TAG = "SustentionService";
}
