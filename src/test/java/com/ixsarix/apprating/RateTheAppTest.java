package com.ixsarix.apprating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.ixsarix.utils.QuaveVexIntents;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.MainActivity;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest {

    @After
    public void forgetConfig() {
        // The next test builds its own ConfigManager over its own database.
        ConfigManager.setInstanceToNull();
    }

    @Test
    public void promptOnLeavingWhenDueThenLikeRatesAndDislikeAsksFeedback() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigManager.setInstanceToNull();
        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.FEATURE_SHOW_RATE_THE_APP, "true");
        SharedPreferences prefs = app.getSharedPreferences(RateTheApp.PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        // Two launches counted before; the default asks on the third.
        prefs.edit().putLong(RateTheApp.KEY_CURRENT_INSTANCE_COUNT, 2).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(InternalIntent.ACTION_MAIN)).setup().get();

        activity.finish();
        assertFalse(activity.isFinishing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Do you like " + StateManager.getInstance(app).getAppName() + "?",
                shadowOf(prompt).getMessage().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuaveVexIntents.APP_RATING.toString(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(prefs.getBoolean(RateTheApp.KEY_SHOW_LAUNCHER_DLG_FLAG, true));
        assertTrue(prefs.getBoolean(RateTheApp.KEY_USER_LIKED_APP_FLAG, false));

        prefs.edit().putBoolean(RateTheApp.KEY_SHOW_LAUNCHER_DLG_FLAG, true).commit();
        RateTheApp.showRatingDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuaveVexIntents.USER_FEEDBACK.toString(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertFalse(prefs.getBoolean(RateTheApp.KEY_USER_LIKED_APP_FLAG, true));
    }

    @Test
    public void countersServerConfigAndCancelsDecideWhenToAsk() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigManager.setInstanceToNull();
        assertFalse(RateTheApp.showFeedbackPopup(app));
        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.FEATURE_SHOW_RATE_THE_APP, "true");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        RateTheApp.parseUserFeedbackConfig(app,
                "{\"instance_count\":2,\"keep_remind\":true,\"reminder_interval\":0,\"reminder_count\":2}");
        assertTrue(RateTheApp.isGooglePlayDevice(app));

        // Offline launches are not counted.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(RateTheApp.showFeedbackPopup(app));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertFalse(RateTheApp.showFeedbackPopup(app));
        assertTrue(RateTheApp.showFeedbackPopup(app));

        // A cancel within the reminder count starts counting again; the last one stops the prompt.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RateTheApp.saveState(activity);
        assertFalse(RateTheApp.showFeedbackPopup(app));
        assertTrue(RateTheApp.showFeedbackPopup(app));
        RateTheApp.saveState(activity);
        assertFalse(RateTheApp.showFeedbackPopup(app));
        assertFalse(RateTheApp.showFeedbackPopup(app));
    }
}
