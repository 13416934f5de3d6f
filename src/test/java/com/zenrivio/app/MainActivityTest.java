package com.zenrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.heartbleed.Host;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void menusDoWhatTheirClassesSayAndOtherScreensClose() throws Exception {
        // The stack is process-wide; this test's application is a new one, so start it afresh.
        java.lang.reflect.Field stack = ActivityStack.class.getDeclaredField("instance");
        stack.setAccessible(true);
        stack.set(null, null);
        ActivityStack.getInstance(RuntimeEnvironment.getApplication());
        ConfigManager config = ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        config.updateDB(ConfigManager.Configuration.FEATURE_SHOW_HELP_OPTION, "true");
        config.updateDB(ConfigManager.Configuration.FEATURE_SHOW_TUTORIAL_OPTION, "true");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(InternalIntent.ACTION_SETTINGS)).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(InternalIntent.ACTION_MAIN)).setup().get();
        // The main screen closes the other screens of the task.
        assertTrue(settings.isFinishing());
        assertFalse(activity.isFinishing());

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.integer.menu_help));
        Intent help = shadow.getNextStartedActivity();
        assertEquals(InternalIntent.ACTION_HELP, help.getAction());
        assertEquals("main", help.getStringExtra(HelpMenu.HELP_CONTEXT));

        assertTrue(shadow.clickMenuItem(R.integer.menu_tutorial));
        Intent tutorial = shadow.getNextStartedActivity();
        assertEquals(InternalIntent.ACTION_TUTORIAL, tutorial.getAction());
        assertEquals("main", tutorial.getStringExtra(TutorialMenu.TUTORIAL_CONTEXT));

        assertTrue(shadow.clickMenuItem(R.id.menu_notifications));
        assertEquals(InternalIntent.ACTION_NOTIFICATIONS, shadow.getNextStartedActivity().getAction());

        assertTrue(shadow.clickMenuItem(R.integer.menu_security_report));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isShowingSubPane());
        TextView summary = activity.findViewById(R.id.pageSummary);
        assertEquals(activity.getString(R.string.security_report_summary,
                activity.getString(R.string.app_name)), summary.getText().toString());
    }

    @Test
    public void helpAndTutorialStayOutOfTheMenuUnlessConfigured() {
        ConfigManager config = ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        config.updateDB(ConfigManager.Configuration.FEATURE_SHOW_HELP_OPTION, "false");
        config.updateDB(ConfigManager.Configuration.FEATURE_SHOW_TUTORIAL_OPTION, "false");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(InternalIntent.ACTION_MAIN)).setup().get();
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.integer.menu_help));
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.integer.menu_tutorial));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void aLargeLandscapeMainScreenShowsTheMainAndASubPaneSideBySide() throws Exception {
        MainActivity main = (MainActivity) Host.mainScreenFromBuyLink();
        assertTrue(main.isTwoPane());
        assertTrue(main.isShowingSubPane());
        View mainPane = main.findViewById(R.id.mainPane);
        View subPane = main.findViewById(R.id.subPane);
        assertTrue(mainPane.isShown() && subPane.isShown());
        assertTrue(subPane.getLeft() >= mainPane.getRight() && subPane.getWidth() > 0);
    }
}
