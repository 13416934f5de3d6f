package com.ixsarix.managers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zenrivio.activitystack.ActivityLauncherService;
import com.zenrivio.debug.Tracer;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.core.WSDeviceReceiver;

import java.util.List;

/**
 * Process-wide wrapper around the device admin APIs. The services and admin component are obtained
 * only above SDK 7; on older versions they stay null.
 */
@TargetApi(8)
public class DeviceManager
{

    private static DeviceManager instance = null;
    DevicePolicyManager devicePolicyManager;
    Context context;
    ActivityManager activityManager;
    ComponentName adminComponent;

    private DeviceManager(Context cntx)
    {

        if (CommonPhoneUtils.getSDKVersion(cntx) > 7)
        {
            devicePolicyManager = (DevicePolicyManager) cntx.getSystemService(Context.DEVICE_POLICY_SERVICE);
            activityManager = (ActivityManager) cntx.getSystemService(Context.ACTIVITY_SERVICE);
            adminComponent = new ComponentName(cntx, WSDeviceReceiver.class);
        }

    }

    private static Uri deviceAdminUri;

    private synchronized static void updateDeviceAdminUri(Context context)
    {
        if (null == deviceAdminUri) // Update only once
        {
            deviceAdminUri = Uri.parse("content://" + context.getApplicationInfo().packageName + "/da");
        }
    }

    /**
     * The first call keeps the application context so no activity is retained. If the context was
     * later cleared, the given context is stored as it is.
     */
    public static DeviceManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DeviceManager(context.getApplicationContext());
            instance.context = context.getApplicationContext();
        }
        else if(null == instance.context) {
            instance.context = context;
        }
        return instance;
    }
    
    /**
     * The next getInstance call then builds a fresh instance.
     */
    public static void setInstanceToNull(){
        instance = null;
    }

    public void disbaleDeviecAdmin()
    {
        try
        {
            devicePolicyManager.removeActiveAdmin(adminComponent);
        }
        catch (Exception e)
        {
            Tracer.e("DeviceManager", "disbaleDeviecAdmin: ", e);
        }
    }

    public void displaySetPasswordQualities()
    {
        Tracer.e("DeviceManager", "getPasswordMinimumLength "
                + devicePolicyManager.getPasswordMinimumLength(adminComponent));
        Tracer.e("DeviceManager", "getPasswordQuality " + devicePolicyManager.getPasswordQuality(adminComponent));
        Tracer.e("DeviceManager", "getMaximumFailedPasswordsForWipe "
                + devicePolicyManager.getMaximumFailedPasswordsForWipe(adminComponent));
    }

    /**
     * The explanation shown by the system dialog has the app short name filled into it.
     */
    public void enableWSAdmin(Activity activity)
    {
        String shortName = activity.getResources().getString(R.string.app_short_name);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(
                DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                StringUtils.populateResourceString(context.getString(R.string.ws_device_admin_reason),
                        new String[] { shortName }));

        Tracer.d("DeviceManager", "enableWSAdmin");
        activity.startActivity(intent);
    }

    public List<ComponentName> getActiveAdmins()
    {
        return devicePolicyManager.getActiveAdmins();
    }

    public Uri getDeviceAdminContentUri()
    {
        updateDeviceAdminUri(context);
        return deviceAdminUri;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means repeated calls return the same PendingIntent,
     * with its extras replaced. The intent is started through ActivityLauncherService.
     */
    public PendingIntent getEnableDeviceAdminIntent()
    {
        String shortName = context.getResources().getString(R.string.app_short_name);
        Intent intent = ActivityLauncherService.getActivityIntent(context, DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN,
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, true);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(
                DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                StringUtils.populateResourceString(context.getString(R.string.ws_device_admin_reason),
                        new String[] { shortName }));
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @SuppressWarnings("deprecation")
	public boolean isPasswordSet()
    {
        boolean deviceHasPasswordSet;

        // From Jelly Bean on, the keyguard reports directly whether any secure lock is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            deviceHasPasswordSet = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
        } else {
            // On Ice Cream Sandwich a weak biometric lock counts as set. A missing or unreadable
            // setting is only logged, and the admin check below decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    long securityLevel = Settings.Secure.getLong(context.getContentResolver(),
                            "lockscreen.password_type");

                    if (DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK == securityLevel) {
                        return true;
                    }
                } catch (Exception e) {
                    Tracer.w("DeviceManager", "getLong(lockscreen.password_type)", e);
                }
            }
            deviceHasPasswordSet = devicePolicyManager.isActivePasswordSufficient();
        }

        return deviceHasPasswordSet;
    }

    public boolean isWSAdminEnabled()
    {
        // Below SDK 8 there is no policy manager, so admin is reported as disabled.
        if (CommonPhoneUtils.getSDKVersion(context) > 7)
            return devicePolicyManager.isAdminActive(adminComponent);
        else
            return false;
    }

    public void lockNow()
    {
        try
        {
            devicePolicyManager.lockNow();
        }
        catch (SecurityException e)
        {
            Tracer.e("DeviceManager", "WSAdmin needs to be enabled first", e);
        }
    }

    /**
     * Observers of the device admin URI are notified first, then the license is re-evaluated
     * asynchronously.
     */
    public void notifyDeviceAdminChanged()
    {
        updateDeviceAdminUri(context);
        context.getContentResolver().notifyChange(deviceAdminUri, null);
        new LicenseManagerDelegate(context).notifyLicenseChangedAsync();
    }

    public void resetMinimumPasswordLength()
    {
        devicePolicyManager.setPasswordMinimumLength(adminComponent, 0);
    }

    /**
     * Raises a minimum length of 0 to 1 and leaves any non-zero minimum unchanged.
     */
    public void setMinimumPasswordLengthIfRequired()
    {
        if (devicePolicyManager.getPasswordMinimumLength(adminComponent) == 0)
            devicePolicyManager.setPasswordMinimumLength(adminComponent, 1);
    }

    /**
     * Sets Password. WSAdmin needs to be enabled first.
     * 
     * @param password
     *            New Password
     */
    public void setPassword(String password)
    {
        try
        {
            devicePolicyManager.resetPassword(password, 0);
        }
        catch (SecurityException e)
        {
            Tracer.e("DeviceManager", "WSAdmin needs to be enabled first", e);
        }
    }

}
