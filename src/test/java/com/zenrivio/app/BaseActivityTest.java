package com.zenrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.heartbleed.SplashActivity;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void activityGetsItsDecorAndPlugins() {
        StateManager.getInstance(RuntimeEnvironment.getApplication()).setDebugLoggingEnabled(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                InternalIntent.get(RuntimeEnvironment.getApplication(), InternalIntent.ACTION_SETTINGS))
                .setup().get();
        ViewGroup content = activity.findViewById(R.id.contentLayer);
        assertEquals(1, content.getChildCount());
        View bar = activity.getActionBar().getCustomView();
        TextView title = bar.findViewById(R.id.actionbar_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.menu_notifications));

        // The title goes home, and the clicks it counts turn the hidden logging on.
        for (int i = 0; i < 3; i++) {
            title.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternalIntent.ACTION_MAIN, home.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(activity.getString(R.string.toast_logging_enabled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activitiesWithTheExclusionMarkersGetNoPlugins() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Menu menu = new RoboMenu(splash);
        splash.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.menu_notifications));
    }
}
