package com.zenrivio.heartbleed;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.license.LicenseService;
import com.zenrivio.wsstorage.FeatureConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.DeviceIdUtils;

import java.util.HashMap;

/**
 * Fixed license answers: always activated, no premium features, no trial expiry, and an expiry
 * time of zero.
 */
public class StringerLicenseService implements LicenseService {
	Context context;
	
	public StringerLicenseService(Context context) {
		super();
		this.context = context.getApplicationContext();
	}
	
	/**
	 * The attributes are ignored. Both constructors keep the application context rather than the
	 * caller's context.
	 */
	public StringerLicenseService(Context context, AttributeSet attrs) {
		super();
		this.context = context.getApplicationContext();
	}

	@Override
	public void initialize() {
		
	}

	/**
	 * Only these four feature keys are known. Any other key is reported disabled and not visible.
	 */
	private static final HashMap<String, FeatureConfig> FEATURE_CONFIGS = new HashMap<String, FeatureConfig>();
    static {
    	FEATURE_CONFIGS.put("dp", MSSComponentConfig.EDialerProtection);
    	FEATURE_CONFIGS.put("class0sms", MSSComponentConfig.EEnabled);
    	FEATURE_CONFIGS.put("masterkey", MSSComponentConfig.EEnabled);
    	FEATURE_CONFIGS.put("hiddenDA", MSSComponentConfig.EEnabled);
    }
    
	@Override
	public boolean isFeatureEnabled(String feature) {
		FeatureConfig featureConfig = FEATURE_CONFIGS.get(feature);
		// isUserActivated always returns true, so the result depends only on the feature's config.
		return !isUserActivated() ? false : featureConfig != null && featureConfig.isEnabled(context);
	}

	@Override
	public boolean isFeaturePremium(String feature) {
		return false;
	}

	@Override
	public boolean isFeatureVisible(String feature) {
		FeatureConfig featureConfig = FEATURE_CONFIGS.get(feature);
		return featureConfig != null && featureConfig.isDisplayed(context);
	}

	@Override
	public boolean isExpiredTrailSubscription() {
		return false;
	}

	@Override
	public String getApplicationName() {
		return StateManager.getInstance(context).getAppName();
	}

	@Override
	public String getDeviceId() {
		return DeviceIdUtils.getDeviceId(context);
		
	}

	@Override
	public String getSkuId() {
		return null;
	}

	@Override
	public int getSubscriptionType() {
		return 4;
	}

	@Override
	public long getSubscriptionExpiryTime() {
		return 0L;
	}

	@Override
	public boolean isUserActivated() {
		return true;
	}

	@Override
	public String getUserId() {
		String userId = StateManager.getInstance(context).getEBizAccountID();
		return userId;
	}

	@Override
	public String getAffiliateId() {
		return null;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void reset() {
		
	}
}
