package com.zenrivio.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineHelpTest {
    private static OnlineHelp open(String helpContext) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance(app).updateDB(ConfigManager.Configuration.MMS_ONLINE_HELP_FILE,
                "http://localhost/help/%1/index.html");
        return Robolectric.buildActivity(OnlineHelp.class,
                InternalIntent.get(app, InternalIntent.ACTION_HELP)
                        .putExtra("HELP_CONTEXT", helpContext)).setup().get();
    }

    @Test
    public void aHelpContextScrollsTheLoadedPageToItsSection() {
        Locale.setDefault(Locale.US);
        OnlineHelp help = open(OnlineHelp.HELP_AC_VSM);
        String url = "http://localhost/help/en-US/index.html";
        assertEquals(url, shadowOf(help.mWebView).getLastLoadedUrl());
        shadowOf(help.mWebView).getWebViewClient().onPageFinished(help.mWebView, url);
        assertEquals(url + "#unique_2", shadowOf(help.mWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutAConnectionShowsTheNoConnectionScreenAndCloseLeaves() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OnlineHelp help = open(null);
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
