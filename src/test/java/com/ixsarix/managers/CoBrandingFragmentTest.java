package com.ixsarix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenrivio.resources.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoBrandingFragmentTest {

    @Test
    public void showsTheBrandBannerAndBranding() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        ImageView banner = new ImageView(activity);
        banner.setId(R.id.banner);
        banner.setImageDrawable(new ColorDrawable(0xff000000));
        TextView branding = new TextView(activity);
        branding.setId(R.id.branding);
        content.addView(banner);
        content.addView(branding);
        activity.setContentView(content);

        activity.getSupportFragmentManager().beginTransaction().add(new CoBrandingFragment(), "brand").commitNow();
        for (int i = 0; i < 100 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(BrandManager.isBrandingFilesExists(activity));
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(96, shown.getWidth());
        assertEquals(0xff1565c0, shown.getPixel(0, 0));
        assertNotNull(branding.getCompoundDrawables()[0]);
    }
}
