/*
 * Answers hardware questions through PackageManager system features. The telephony check reports
 * true outright when CommonPhoneUtils.getPhoneIdentifier() is "sdk" or "google_sdk", ignoring
 * case, and otherwise asks for the telephony feature.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SDK8Utils {

	private static boolean hasSystemFeature(Context ctx, String featureName)
	{
		return ctx.getPackageManager().hasSystemFeature(featureName);
	}
	
	protected static boolean hasGPSChipset(Context ctx)
	{
		return hasSystemFeature(ctx, PackageManager.FEATURE_LOCATION_GPS);
	}
	
	protected static boolean hasTelephonyHardware(Context ctx)
    {
    	boolean hasTelephonyHW = false;
        if (true == CommonPhoneUtils.getPhoneIdentifier().equalsIgnoreCase("sdk") ||
        		true == CommonPhoneUtils.getPhoneIdentifier().equalsIgnoreCase("google_sdk"))
        {
        	//emulator case
        	hasTelephonyHW = true;
        }else
        {
        	// The feature flag is fixed per device, so repeated calls give the same answer.
        	hasTelephonyHW = hasSystemFeature(ctx, PackageManager.FEATURE_TELEPHONY);
        }
        
        return hasTelephonyHW;
    }

}
