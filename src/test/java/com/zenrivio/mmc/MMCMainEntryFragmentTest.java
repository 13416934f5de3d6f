package com.zenrivio.mmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.MainActivity;
import com.zenrivio.fragment.toolkit.MainPaneFragment;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMCMainEntryFragmentTest {
    private static MMCMainEntryFragment entry(boolean mmcPage, boolean storeInstalled) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.MMC_PAGE,
                String.valueOf(mmcPage));
        if (storeInstalled) {
            PackageInfo store = new PackageInfo();
            store.packageName = "com.android.vending";
            store.applicationInfo = new ApplicationInfo();
            store.applicationInfo.packageName = store.packageName;
            store.applicationInfo.processName = store.packageName;
            shadowOf(app.getPackageManager()).installPackage(store);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(InternalIntent.ACTION_MAIN)).setup().get();
        MainPaneFragment pane = (MainPaneFragment) activity.getFragmentManagerEx()
                .findFragmentById(R.id.mainPane).get();
        return (MMCMainEntryFragment) pane.getEntryAt(1).get();
    }

    @Test
    public void entryShowsWhenConfiguredWithTheStoreAndOpensItsPage() {
        MMCMainEntryFragment entry = entry(true, true);
        assertFalse(entry.isHidden());
        assertTrue(entry.takeAction());
        Intent page = shadowOf(entry.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.zenrivio.mmi", page.getDataString());
    }

    @Test
    public void entryStaysHiddenWithoutTheStoreOrTheSetting() {
        assertTrue(entry(true, false).isHidden());
        assertTrue(entry(false, true).isHidden());
    }
}
