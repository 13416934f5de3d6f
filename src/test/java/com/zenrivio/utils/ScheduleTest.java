package com.zenrivio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Test
    public void alarmRebroadcastsTheTaskKeyUntilRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<String>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("scan.daily"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long start = System.currentTimeMillis() - 1000;

        Schedule schedule = Schedule.getInstance(app);
        assertTrue(schedule.addSchedule("scan.daily", start, 60000));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertTrue(schedule.getLastTriggeredTime("scan.daily") > 0);
        assertEquals(start + 60000, schedule.getNextTime("scan.daily"));

        // A fresh entry with the same key finds and cancels the stored one; a late alarm is dropped.
        assertTrue(schedule.removeSchedule("scan.daily"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(schedule.resume("scan.daily"));
        app.sendBroadcast(new Intent(Schedule.alarmAction).putExtra(Schedule.taskKeyExtra, "scan.daily"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }
}
