package com.zenrivio.heartbleed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Updates views for one scanned app, so it must run on the UI thread.
 */
final class ScanProgressUpdater  implements Runnable {

	final MainActivity activity;
	final String appName; 
	final String packageName;
	final int scannedCount;
	final Drawable icon;
	final HeartBleedDetector.SSLInfo sslInfo;
	
	ScanProgressUpdater(MainActivity activity, String appName, String packageName, int scannedCount, Drawable icon, HeartBleedDetector.SSLInfo sslInfo){
		this.activity = activity;
		this.appName = appName;
		this.packageName = packageName;
		this.scannedCount = scannedCount;
		this.icon = icon;
		this.sslInfo = sslInfo;
	}
	
	@Override
	public final void run() {
        // An empty app name or package name only advances the progress bar.
        if (!TextUtils.isEmpty(appName)
                 && !TextUtils.isEmpty(packageName)) {
	        activity.scanItemText.setText(packageName);
            
            try {
                if (icon != null) {
                	Bitmap bImage = null;
                	if (icon instanceof BitmapDrawable) {
                        bImage = ((BitmapDrawable) icon).getBitmap();
                    } else {
                        // Render non-bitmap drawables into a bitmap first.
                        bImage = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon
                    		.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas cavas = new Canvas(bImage);
                        icon.setBounds(0, 0, cavas.getWidth(), cavas.getHeight());
                        icon.draw(cavas);
                    }
                	// Scales to 100x100 px without keeping the aspect ratio.
                	bImage = Bitmap.createScaledBitmap(bImage, 100, 100, true); 
                    Drawable dd = new BitmapDrawable(activity.getResources(), bImage);
                    
                    activity.scanItemText.setCompoundDrawablesWithIntrinsicBounds(dd, null, null, null);
                }
            } catch (Exception ex) {
            	activity.tracker.trackEvent(activity.trackingCategory, "Exception", "mpkgName "
                        + packageName, 0);
            }

            activity.scanItemText.refreshDrawableState();
				
			// Example label: "Items scanned : 12 / 40".
			activity.scanCountText.setText("Items scanned : " + scannedCount
					+ " / " + activity.totalItemCount);
			activity.progressBar.setProgress(scannedCount);

			if (sslInfo != null) {
				// An app is recorded only when both flags are set.
				if (sslInfo.mIsHeartBeatEnabled && sslInfo.mIsSSLVersionAffected) {
					activity.affectedItems.add(sslInfo);
				}
			}

		} else {
			activity.progressBar.setProgress(scannedCount);
		}
	}

}
