/*
 * Decides whether a feature entry that points the user to a separate app is shown, and logs an
 * event and opens that app's store page when the entry is tapped. The entry is shown only if the
 * com.android.vending package is installed, the app was not installed from the store that
 * CommonPhoneUtils tests for, and the MMC_PAGE config flag is set. For subscription types 0 and 1
 * it also requires the days left to be within a configured limit. takeAction reuses the same day
 * count as an analytics label before starting the store intent.
 */
package com.zenrivio.mmc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MMCMainEntryFragment extends StatusFeatureFragment {
    
    @Override
    protected boolean isFeatureVisible() {
        
        boolean isVisible = false;
        
        // check if the store app is installed
        final boolean isVendingInstalled = isAppInstalled(getActivity(), "com.android.vending");
        
        // Both store checks must pass before config or license is read; otherwise the entry stays
        // hidden.
        if (isVendingInstalled && (!CommonPhoneUtils.isApkInstalledFromAmazonAppStore(getActivity()))) {
            isVisible = true;
                    
            final ConfigManager config = ConfigManager.getInstance(getActivity().getApplicationContext());
            
            final Boolean mmc = config.getBooleanConfig(ConfigManager.Configuration.MMC_PAGE);
            
            if (mmc) {
                final LicenseManager lm =  new LicenseManagerDelegate(getActivity());
                switch (lm.getSubscriptionType()) {
                    case 0:
                    case 1:
                        // retrieve config setting for number of days
                        // for which to offer this option
                        int trialDays = config.getIntegerConfig(
                                ConfigManager.Configuration.DISPLAY_MMI_TIME_IN_DAYS);
                        // Example: with trialDays 7, 3 days left shows the entry and 10 days left
                        // hides it; an expired subscription counts as 1 day, so the entry shows.
                        isVisible = (getRemainingDays(lm) > trialDays) ? false : true;
                        break;                     
                    // Any other subscription type keeps isVisible true, so the entry shows with no
                    // day limit.
                    default:
                        break;
                }    
            } else {
                isVisible = false;
            }
        }
        
        return isVisible;
    }
    
    // Days left until the subscription expires, rounded up; 1 once it has expired
    private static long getRemainingDays(LicenseManager lm) {
        final long remaining = lm.getSubscriptionExpiryTime() - System.currentTimeMillis();
        // Ceiling division: 1.5 days left is 129,600,000 ms, and adding 86,399,999 gives
        // 215,999,999, which integer-divides by 86,400,000 to 2; exactly one day left gives 1.
        final long daysLeft = (0L < remaining)
                ? (remaining + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1)
                : 1L;
        return daysLeft;
    }
    
    /**
     * Scans the whole installed-applications list for an exact package-name match; any exception
     * during the query leaves the result false.
     */
    private static boolean isAppInstalled(Context context, String pckName)
    {   
        boolean isInstalled = false;
        try{
            final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
            for(ApplicationInfo pack : packages)
            {   
                if (pckName.equals(pack.packageName))
                {
                    isInstalled = true;
                    break;
                }
            
            }
        }
        catch(Exception e){}
        return isInstalled;
    }
    
    @Override
    protected void onInitializeAttributes(Activity context){
        super.onInitializeAttributes(context);
        // These are set after super so they replace whatever the base class initialized; they
        // supply the entry's feature key, texts, layout and intent action.
        mAttrFeature = "mmc";
        mAttrTitle = context.getText(R.string.mmc_module_name);
        mAttrSummary = context.getText(R.string.mmc_module_summary);
        mAttrLayout = R.layout.feature_plain_fragment;
        mAttrIntent = "com.zenrivio.mmc.mmcMainView";
    }

    @Override
    public boolean takeAction() {
        String logInstOrLaunch = "Install"; // will be replaced with launch if already installed
        boolean result = true;
        Activity activity = getActivity();
        
        final LicenseManager lm =  new LicenseManagerDelegate(getActivity());        

        // This check only changes the analytics action; the store page opens whether or not the
        // package is installed.
        if(isAppInstalled(activity.getApplicationContext(), "com.zenrivio.mmi")){  
            logInstOrLaunch = "Launched";  
        }        
        final long daysLeft = getRemainingDays(lm);        
        String licenceType;        

        // Maps subscription type codes to the text used in the event label, and any unlisted code
        // becomes "no lic.".
        switch (lm.getSubscriptionType())
        {
            case 1:
                licenceType = "trial";
                break;
            case 4:
                licenceType = "paid";
                break;
            case 3:
                licenceType = "full periodic";
                break;
            case 2:
                licenceType = "free";
                break;
            default:
                licenceType = "no lic.";
        } 
                
        // Example: 5 days left with type 4 gives "5-th Day in a paid period ", including the
        // trailing space.
        String eventLabel = daysLeft +"-th Day in a "+ licenceType + " period ";
        EasyTracker.getTracker().trackEvent("MMS->MMI", logInstOrLaunch , eventLabel, 0L);
        
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenrivio.mmi")));
        
        return result;
    }

}
