package com.ixsarix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenrivio.heartbleed.Host;
import com.zenrivio.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoBrandingFragmentTest {

    @Test
    public void theSplashShowsTheBrandBannerAndBranding() throws Exception {
        Activity splash = Host.launch();
        ImageView banner = (ImageView) splash.findViewById(R.id.banner);
        TextView branding = (TextView) splash.findViewById(R.id.branding);
        for (int i = 0; i < 100 && branding.getCompoundDrawables()[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(BrandManager.isBrandingFilesExists(splash));
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(96, shown.getWidth());
        assertEquals(0xff1565c0, shown.getPixel(0, 0));
        assertNotNull(branding.getCompoundDrawables()[0]);
    }
}
