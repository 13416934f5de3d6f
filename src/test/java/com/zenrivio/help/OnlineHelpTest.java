package com.zenrivio.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.resources.R;
import com.zenrivio.heartbleed.Host;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineHelpTest {
    /**
     * A new process: the stores start on this test's application and its shipped config, not on
     * one that the framework's services still hold from an earlier test.
     */
    @Before
    public void newProcess() {
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
        ConfigManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void helpOpensFromTheMainScreenMenuWithTheShippedPageForTheLocale() throws Exception {
        Locale.setDefault(Locale.US);
        assertTrue(shadowOf(Host.mainScreenFromBuyLink()).clickMenuItem(R.integer.menu_help));
        OnlineHelp help = (OnlineHelp) Host.next();
        assertEquals("http://help.example/en-US/index.html", shadowOf(help.mWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutAConnectionShowsTheNoConnectionScreenAndCloseLeaves() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OnlineHelp help = Robolectric.buildActivity(OnlineHelp.class,
                InternalIntent.get(RuntimeEnvironment.getApplication(), InternalIntent.ACTION_HELP)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.NoConnectionText);
        assertEquals(help.getString(R.string.help_no_connection_msg_without_tutorial),
                text.getText().toString());
        assertEquals(null, shadowOf(help.mWebView).getLastLoadedUrl());

        dialog.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }
}
