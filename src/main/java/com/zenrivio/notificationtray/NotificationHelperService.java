package com.zenrivio.notificationtray;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.debug.Tracer;

/**
 * Receives the intents of the tray notification: type 0 (ticker only) and 1 (an event) open the
 * notifications screen, type 2 is sent when the tray is swiped away.
 */
public class NotificationHelperService extends Service
{
    private static final String LOG_TAG = "NotificationHelperService";

    static final String EXTRA_TYPE = "type";
    static final String EXTRA_ID = "id";
    static final String EXTRA_AUTO_CANCEL = "auto_cancel";

    /**
     * Builds the PendingIntents of the tray. Their request code is the type, so the intent of a
     * type is replaced (not added to) when it is built again for another ID.
     */
    static class PendingIntentBuilder
    {
        private final Context context;
        private final Intent intent;
        private final int type;

        PendingIntentBuilder(Context context, int type)
        {
            this.context = context;
            this.type = type;
            intent = new Intent(context, NotificationHelperService.class).putExtra(EXTRA_TYPE, type);
        }

        PendingIntentBuilder(Context context, int type, int notificationId)
        {
            this(context, type);
            intent.putExtra(EXTRA_ID, notificationId);
        }

        PendingIntentBuilder setAutoCancel()
        {
            intent.putExtra(EXTRA_AUTO_CANCEL, true);
            return this;
        }

        PendingIntent getPendingIntent()
        {
            return PendingIntent.getService(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null) {
            int type = intent.getIntExtra(EXTRA_TYPE, -1);
            Tracer.d(LOG_TAG, "onStartCommand type = " + type);
            NotificationTray tray = NotificationTray.getInstance(this);
            if (type == 2) {
                tray.hideTray();
            }
            else if (type == 1 && intent.getBooleanExtra(EXTRA_AUTO_CANCEL, false)) {
                // Acts as a tap on the notification's row.
                int id = intent.getIntExtra(EXTRA_ID, -1);
                for (Notification notification : tray.getNotifications()) {
                    if (notification.mId == id) {
                        if (notification.mContentIntent != null) {
                            try {
                                notification.mContentIntent.send();
                            }
                            catch (PendingIntent.CanceledException e) {
                                Tracer.d(LOG_TAG, "send: " + notification, e);
                            }
                        }
                        tray.cancel(id, true);
                        break;
                    }
                }
            }
            else if (type == 0 || type == 1) {
                startActivity(InternalIntent.get(this, InternalIntent.ACTION_NOTIFICATIONS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
