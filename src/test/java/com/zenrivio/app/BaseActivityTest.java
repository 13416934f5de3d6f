package com.zenrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void activityGetsItsDecorAndPlugins() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                InternalIntent.get(RuntimeEnvironment.getApplication(), InternalIntent.ACTION_SETTINGS))
                .setup().get();
        ViewGroup content = activity.findViewById(R.id.contentLayer);
        assertEquals(1, content.getChildCount());
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.actionbar_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.menu_notifications));
    }
}
