package com.zenrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.MainPaneFragment;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static SettingsActivity open(String action) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnThePaneItsActionNames() {
        SettingsActivity activity = open(InternalIntent.ACTION_SETTINGS);
        assertEquals(activity.getString(R.string.menu_settings),
                ((TextView) activity.findViewById(R.id.pageTitle)).getText().toString());
        assertTrue(activity.isShowingSubPane());
        assertTrue(activity.getFragmentManagerEx().findFragmentById(R.id.subPane).get()
                instanceof PreferenceFragment);
        MainPaneFragment pane = (MainPaneFragment) activity.getFragmentManagerEx()
                .findFragmentById(R.id.mainPane).get();
        assertTrue(pane.isHidden());
    }

    @Test
    public void anActionNamingNoPaneOrNoActionOpensTheEntries() {
        for (String action : new String[] { InternalIntent.ACTION_SETTINGS + ".unknown", null }) {
            SettingsActivity activity = open(action);
            assertFalse(activity.isShowingSubPane());
            MainPaneFragment pane = (MainPaneFragment) activity.getFragmentManagerEx()
                    .findFragmentById(R.id.mainPane).get();
            assertFalse(pane.isHidden());
            assertEquals(1, pane.getEntriesCount());
        }
    }
}
