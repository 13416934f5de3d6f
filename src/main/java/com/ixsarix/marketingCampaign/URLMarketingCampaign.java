package com.ixsarix.marketingCampaign;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.app.MainActivity;
import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.HashSet;

/**
 * Maps a fixed set of buy URLs to a launch of MainActivity carrying the buy action, for free or
 * trial installs only.
 */
public class URLMarketingCampaign {
    
    private static String[] buyUrls = new String[]
    {"http://www.vendor.example/buy", "https://www.vendor.example/buy",
            "http://se.vendor.example/buy", "https://se.vendor.example/buy"};
    private static HashSet<String> buyUrlSet = null;
    private static String buyAction = "com.mcafeemobilesecurity.buy";
    private static String logTag = "URLMarketingCampaignTest";
    
    static {
        // Built once at class load. Every entry is lowercase, which matches the lowercased lookup
        // below.
        buyUrlSet = new HashSet<String>();
        for(String buyUrl : buyUrls) {
            buyUrlSet.add(buyUrl);
        }
    }
    
    public static boolean isMarketingCampaignAction(Intent intent) {
        return intent.getAction().equals(buyAction);
    }
    
    public static boolean startMainActivityForMarketingCampaign(
            Activity activity, Intent urlIntent) {
        boolean result = false;
        
        String dataString = urlIntent.getDataString();
        boolean shouldStartMainActivity = false;
        // The whole data string must match exactly after lowercasing, so an extra path, query or
        // trailing slash never matches. Null data never matches.
        if(dataString != null && buyUrlSet.contains(dataString.toLowerCase())) {
            shouldStartMainActivity = true;
        }
        
        if(shouldStartMainActivity) {
            ConfigManager config = ConfigManager.getInstance(activity);
            // Other app states return false without starting anything.
            boolean isValidAppState = config.isFree() || config.isTrial();
            
            if(isValidAppState) {
                Intent mainActivityLaunchIntent = new Intent(activity, MainActivity.class);
                // MainActivity receives this action, so isMarketingCampaignAction is true for its
                // intent.
                mainActivityLaunchIntent.setAction(buyAction);
                mainActivityLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(mainActivityLaunchIntent);
                result = true;
            }
        }
        Tracer.d(logTag, "returning: " + result);
        
        return result;
    }
}
