package com.ixsarix.managers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;

/**
 * Puts the decoded drawables into the host activity's "banner" and "branding" views. Each view is
 * skipped if it is absent or of another type.
 */
final class CoBrandingBannerUpdater implements Runnable
{
	private static final String TAG = "CoBrandingFragment";

	final CoBrandingFragment fra;		
	final Activity activity;
	final Drawable bannerDrawable;
	final Drawable brandingDrawable;
	
	CoBrandingBannerUpdater(CoBrandingFragment fragment, Activity activity, Drawable bannerDrawable, Drawable brandingDrawable)
	{
		this.fra = fragment;
		this.activity = activity;
		this.bannerDrawable = bannerDrawable;
		this.brandingDrawable = brandingDrawable;
	}
	
	@Override
	public final void run()
	{
		View v = null;
		
		v = activity.findViewById(R.id.banner);
		if (v != null && v instanceof ImageView)
		{
			ImageView imageview = (ImageView) v;
			Drawable old = ((ImageView)v).getDrawable();
			// Keep the banner at the size of the image it currently shows
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.height = old.getIntrinsicHeight();
			params.width  = old.getIntrinsicWidth();
			
			v.setLayoutParams(params);
			// A null bannerDrawable clears the image, but the size set above stays.
			imageview.setImageDrawable(bannerDrawable);
			
			if (Tracer.isLoggable(TAG, Log.DEBUG))
				Tracer.d(TAG, "Set banner size to: h = "+Integer.toString(params.height) + ", w = " + Integer.toString(params.width));
		}
		
		v = activity.findViewById(R.id.branding);
		if (v != null && v instanceof TextView)
		{
			TextView textview = (TextView) v;
			// The branding image goes on the left of the text. A null drawable leaves no left
			// drawable.
			textview.setCompoundDrawablesWithIntrinsicBounds(brandingDrawable, null, null, null);
		}		
	}
}
