package com.zenrivio.analytics.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.zenrivio.heartbleed.Host;
import com.zenrivio.stringer.fragments.AnalyticsValueSetTask;
import com.zenrivio.stringer.fragments.Eula;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import java.net.URLEncoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReceiverTest {
    private static final String CONTENT = "{\"eula\":1,\"bid\":\"77\",\"b_url\":\"http://localhost:1/res\"}";

    private static void broadcast(Application app, String content) throws Exception {
        String referrer = "utm_source=store&utm_medium=banner&utm_campaign=spring&utm_content=" + content;
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", URLEncoder.encode(referrer, "UTF-8")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitPolicy(StateManager state, boolean value) throws Exception {
        for (int i = 0; i < 100 && state.getBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, !value) != value; i++) {
            Thread.sleep(20);
        }
        assertEquals(value, state.getBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, !value));
    }

    @Before
    @After
    public void freshManagers() {
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
    }

    @Test
    public void installReferrerValuesReachTheConfigAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StateManager state = StateManager.getInstance(app);
        state.setBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, true);

        broadcast(app, CONTENT);

        SharedPreferences prefs = app.getSharedPreferences(AnalyticsReceiver.Analytics_File, 0);
        assertEquals("true", prefs.getString(AnalyticsReceiver.EULA, null));
        assertEquals("77", prefs.getString(AnalyticsReceiver.Branding_ID, null));
        assertEquals("http://localhost:1/res", prefs.getString(AnalyticsReceiver.BRANDING_URL, null));
        assertTrue(Eula.isEulaAccepted(app));
        awaitPolicy(state, false);

        Host.launch();
        awaitPolicy(state, true);

        ConfigManager config = ConfigManager.getInstance(app);
        assertEquals("http://localhost:1/res", config.getStringConfig(ConfigManager.Configuration.RESOURCE_LOADING_URL));
        assertTrue(config.isEulaSuppressed());
        assertEquals("77", state.getBrandingID());
    }

    @Test
    public void aBroadcastWithoutAReferrerIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        StateManager.getInstance(app).setBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, true);

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getSharedPreferences(AnalyticsReceiver.Analytics_File, 0).getAll().isEmpty());
        assertTrue(StateManager.getInstance(app).getBooleanPolicy(AnalyticsValueSetTask.ANALYTICS_CHECK, false));
    }
}
