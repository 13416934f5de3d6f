package com.ixsarix.marketingCampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.zenrivio.app.MainActivity;
import com.zenrivio.wsstorage.ConfigManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLMarketingCampaignTest {

    @After
    public void forgetConfig() {
        // The next test builds its own ConfigManager over its own database.
        ConfigManager.setInstanceToNull();
    }

    @Test
    public void campaignLinkOpensMainScreenOnFreeAndTrialButNotPaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.setInstanceToNull();
        ConfigManager config = ConfigManager.getInstance(activity);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("HTTPS://www.vendor.example/buy"));

        assertTrue(config.isFree());
        assertTrue(URLMarketingCampaign.startMainActivityForMarketingCampaign(activity, link));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(URLMarketingCampaign.isMarketingCampaignAction(started));

        config.updateDB(ConfigManager.Configuration.LICENSE_TYPE, "1");
        assertTrue(URLMarketingCampaign.startMainActivityForMarketingCampaign(activity, link));
        assertTrue(URLMarketingCampaign.isMarketingCampaignAction(shadowOf(activity).getNextStartedActivity()));

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/buy/"));
        assertFalse(URLMarketingCampaign.startMainActivityForMarketingCampaign(activity, other));
        config.updateDB(ConfigManager.Configuration.LICENSE_TYPE, "4");
        assertFalse(URLMarketingCampaign.startMainActivityForMarketingCampaign(activity, link));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
