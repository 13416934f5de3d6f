package com.zenrivio.fragment.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.app.SettingsActivity;
import com.zenrivio.preference.CheckBoxPreference;
import com.zenrivio.preference.PreferenceCategory;
import com.zenrivio.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturePreferencesTest {
    private static CheckBoxPreference preference(SettingsActivity activity, String feature) {
        CheckBoxPreference pref = new CheckBoxPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.featureUri, feature).build());
        pref.setKey(feature);
        return pref;
    }

    @Test
    public void preferencesFollowTheLicenceAndStoreTheirValue() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(InternalIntent.ACTION_SETTINGS)).setup().get();
        PreferenceFragment fragment = new PreferenceFragment();
        activity.getFragmentManagerEx().beginTransaction().add(R.id.subPane, fragment).commit();
        activity.getFragmentManagerEx().executePendingTransactions();

        PreferenceScreen screen = fragment.getPreferenceManager().createPreferenceScreen(activity);
        CheckBoxPreference shown = preference(activity, "masterkey");
        screen.addPreference(shown);
        screen.addPreference(preference(activity, "unlicensed"));
        // A category refuses the hidden ones itself, at any depth.
        PreferenceCategory category = new PreferenceCategory(activity);
        screen.addPreference(category);
        assertFalse(category.addPreference(preference(activity, "unlicensed")));
        assertTrue(category.addPreference(preference(activity, "class0sms")));
        fragment.setPreferenceScreen(screen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.getPreferenceCount());
        assertEquals(1, category.getPreferenceCount());
        assertSame(shown, screen.getPreference(0));
        assertTrue(shown.isEnabled());

        ListView list = fragment.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("masterkey", false));
    }
}
