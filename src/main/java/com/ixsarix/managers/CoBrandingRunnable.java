package com.ixsarix.managers;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Background half of the branding work. It creates the files if needed, decodes the images, then
 * hands them to the UI thread.
 */
final class CoBrandingRunnable implements Runnable
{
	final CoBrandingFragment fra;
			
	CoBrandingRunnable(CoBrandingFragment fragment)
	{		
		fra = fragment;
	}
	
	@Override
	public final void run()
	{
		Activity activity = fra.getActivity();
		
		// getActivity() is null once the fragment is detached, and then nothing is done.
		if(activity != null)
		{		
			if(BrandManager.isBrandingFilesExists(activity) == false)
			{
				BrandManager.saveBrandingImages(activity);
			}		
			
			Drawable bannerDrawable = BrandManager.getDrawable(activity, BrandManager.BANNER_WHITE_BG);
			Drawable brandingDrawable = BrandManager.getDrawable(activity, BrandManager.SPLASH_BOTTOM_LEFT);			
			// Views may only be changed on the UI thread.
			activity.runOnUiThread(new CoBrandingBannerUpdater(fra, activity, bannerDrawable, brandingDrawable));
		}
	}
}
