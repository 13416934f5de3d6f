package com.zenrivio.fragment.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.MainActivity;
import com.zenrivio.app.SecurityReportFragment;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPaneTest {
    @Test
    public void paneBuildsEntriesAndMenusFromItsLayoutAndEachTakesItsAction() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(InternalIntent.ACTION_MAIN)).setup().get();
        MainPaneFragment pane = (MainPaneFragment) activity.getFragmentManagerEx()
                .findFragmentById(R.id.mainPane).get();
        FragmentHolder entry = pane.getEntryByName("default");
        assertSame(entry.get(), pane.getEntryAt(0).get());

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.integer.menu_settings));
        assertNotNull(menu.findItem(R.integer.menu_about));
        assertTrue(shadowOf(activity).clickMenuItem(R.integer.menu_settings));
        assertEquals(InternalIntent.ACTION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shadowOf(activity).clickMenuItem(R.integer.menu_about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View entryView = entry.getView().findViewById(R.id.entry);
        entryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second click finds its fragment already running and stacks no second one.
        entryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isShowingSubPane());
        assertTrue(activity.getFragmentManagerEx().findFragmentById(R.id.subPane).get()
                instanceof SecurityReportFragment);
        assertTrue(pane.isHidden());
        assertEquals(1, activity.getFragmentManagerEx().getBackStackEntryCount());
        assertEquals(0, pane.mMainGroup.getSelected());
        assertTrue(entryView.isSelected());

        // Back pops the one entry the action stacked and gives the main pane back unselected.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isShowingSubPane());
        assertFalse(pane.isHidden());
        assertEquals(-1, pane.mMainGroup.getSelected());
        assertFalse(activity.isFinishing());
    }
}
