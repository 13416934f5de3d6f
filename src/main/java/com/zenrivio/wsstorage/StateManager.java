/*
 * Keeps the app's persistent settings and flags as strings in one private SharedPreferences file,
 * and wraps a DBAdapter for the SIM, buddy, command, location and Wi-Fi tables. A single instance
 * is built by getInstance. It derives an encryption key from the device id, opens the adapter, and
 * runs initialize to migrate plaintext data and seed missing defaults. The key, the device id and
 * the adapter are static and shared. Boolean and long values become "true"/"false" or decimal text
 * and go through setStringPolicy and getStringPolicy, which apply AES-CBC with Base64 when a
 * non-empty key exists and leave empty values unchanged. Database calls open and close the adapter
 * inside a block synchronized on DBAdapter.syncObject.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrivio.debug.Tracer;
import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.encryption.EncryptionManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.resources.R;
import com.ixsarix.commands.LocationData;
import com.ixsarix.core.SntpClient;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DeviceIdUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * Holds two kinds of state. Static fields (strEncKey, mDeviceId, db, instance) are shared by every
 * caller. Per-instance fields (mContext and the SNTP cache) are lost when the instance is replaced
 * or set to null.
 */
public class StateManager
{
	
	/**
	 * Positions in the value array that getBuddyNumbers builds for each buddy, which is {name,
	 * number, info}; index 0 reads the name and index 1 the number.
	 */
	public static final int NAMEVALUE_INDEX_NAME = 0;
	public static final int NAMEVALUE_INDEX_NUMBER = 1;
	public static final String LOOPBACK_MESSAGE_HAS_SHOWN="LoopbackMessageHasShown";
	/**
	 * Shared adapter used by the database helpers. A new one is assigned whenever getInstance
	 * creates the instance or resetInstance runs.
	 */
	public static DBAdapter db;
	
	private static StateManager instance = null;
	/**
	 * Synchronized, so two first calls cannot both build an instance. On creation the key is
	 * generated before initialize runs, because initialize's setters read strEncKey to decide
	 * whether to encrypt. On later calls the key is regenerated only while it is still missing.
	 * initialize is rerun only once a key has appeared, so the plaintext-to-encrypted migration
	 * can happen then.
	 */
	public static synchronized StateManager getInstance(Context context)
	{
		if (StateManager.instance == null)
		{
			Tracer.d("StateManager"," mInstance is null");
			StateManager.instance = new StateManager();
			// The application context is kept instead of the caller's, so the singleton does not
			// hold on to a short-lived Activity.
			StateManager.instance.mContext = context.getApplicationContext();
			StateManager.instance.generateKey();
			db = new DBAdapter(context);
			StateManager.instance.initialize();
		}else
		{
				
			// Retry key generation if no key could be built before
			if (strEncKey == null || strEncKey.length() == 0)
			{
				// Covers a device id that was unavailable on the first call. If getDeviceId now
				// returns a value, a key exists and initialize can migrate the stored data.
				StateManager.instance.generateKey();
				if (strEncKey != null && strEncKey.length() > 0)
					StateManager.instance.initialize();
			}
			// On this path the caller's context is stored as given, not its application context,
			// and only when no context is set yet.
			if(StateManager.instance.mContext == null)
				StateManager.instance.mContext = context;
								
		}
		return StateManager.instance;
	}

	// Unlike getInstance, this does not replace an existing context.
	public static StateManager getInstanceOnly(Context context)
	{
		// Update the mContext if it's null
		if ((instance != null) && (instance.mContext == null))
		{
			instance.mContext = context;
		}
		
		return instance;
	}

	/**
	 * Builds a complete replacement (key, adapter, initialize) in a local variable and assigns it
	 * to instance only at the end. An exception thrown before that leaves the current instance in
	 * place. The method is not synchronized with getInstance.
	 */
	public static void resetInstance(Context context) {
		try {
			StateManager temp = new StateManager();
			temp.mContext = context.getApplicationContext();
			temp.generateKey();
			db = new DBAdapter(context);
			temp.initialize();
			instance = temp;
		} catch (Exception e) {
			// on failure the earlier instance is kept
		}
	}
	
	/**
	 * The next getInstance builds a new instance and runs initialize again. The static key and
	 * device id are not cleared here.
	 */
	public static void setInstanceToNull()  {
		instance = null;
	}
	
	
	/**
	 * Name of the preferences file that all policy getters and setters read and write, opened with
	 * mode 0 (private).
	 */
	public static final String PREFS_APP = "QuaveVexAppConfig";
	public static final String APP_NAME = "ApplicationName";
	public static final String CLIENT_SEQ_NUM = "ClientSequenceNumber";
	public static final String SERVER_SEQ_NUM = "ServerSequenceNumber";
	public static final String OWNER_NAME = "OwnerName";
	public static final String ACTIVATION_AUTO_VERIFICATION_EMAIL_SCREEN_TEXT = "ActivationAutoVerificationEmailScreenText";
	public static final String ACTIVATION_AUTO_VERFICATION = "ActivationAutoVerfication";
	public static final String ACTIVATION_INSTALL_ID = "ActivationInstallID";
	public static final String ACTIVATION_MCAFEE_EMAIL = "ActivationMcAfeeEmail";
	public static final String ACTIVATION_DEVICE_NICKNAME = "ActivationDeviceNickName";
	public static final String ACTIVATION_UCS = "ActivationUCS";
	public static final String ACTIVATION_PROVISIONING_ID = "ActivationProvisioningId";
	public static final String ACTIVATION_TEMP_PROVISIONING_ID = "ActivationTempProvisioningId";
	public static final String ACTIVATION_NUMBER = "ActivationNumber";
	public static final String ACTIVATION_MCC_COUNTRY_CODE = "ActivationMCC";
	public static final String ACTIVATION_COUNTRY_CODE = "ActivationCountry";
	public static final String ACTIVATION_USE_ACT_CODE = "ActivationRequestActivationCode";
	public static final String ACTIVATION_CODE="ActivationCode";
	public static final String ACTIVATION_DIALOG_MSG = "ActivationDialogMsg";
	public static final String ACTIVATION_DIALOG_POPUP = "ActivationDialogPopup";
	public static final String ACTIVATION_IS_MAA_SUBSCRIBER = "isMAASubscriber";
	public static final String ACTIVATION_IS_DUMMY_MCAFEE_ACCOUNT = "ActivationIsDummyMcAfeeAccount";
	public static final String ACTIVATION_HAS_MCAFEE_ACCOUNT = "ActivationHasMcAfeeAccount";
	public static final String ACTIVATION_HAS_ANOTHER_MCAFEE_ACCOUNT = "ActivationHasAnotherMcAfeeAccount";
	public static final String ACTIVATION_HAS_IXSARIX_ACCOUNT = "ActivationHasIxsaRixAccount";
	public static final String ACTIVATION_IS_EULA_ACCEPTED = "isEULAAccepted";
	public static final String ACTIVATION_PHONE_EMAIL = "ActivationPhoneEmail";
	public static final String ACTIVATION_DISPLAY_OEM_WELCOME_SCREEN = "ActivationDisplayOEMWelcomeScreen";
	public static final String ACTIVATION_ENABLE_PIN_FEATURES = "ActivationEnablePINFeatures";
	public static final String ACTIVATION_PREVIOUS_DISPLAYED_STATE = "ActivationPreviousDisplayedState";
	/**
	 * states
	 */
	public static final String ALARM_ON_LOCK = "AlarmOnLock";
	public static final String LOCATION_ON_LOCK = "LocationOnLock";
	public static final String LOCATION_ON_LOW_BATTERY = "LocationOnLowBattery";
	public static final String LOW_BATTERY_FIRST_TRIGGER = "LowBatteryFirstTrigger";
	public static final String SKIP_CLICKED="SKIP_CLICKED";
	public static final String AIRPLANE_LOCK = "AirplaneLock";
	
	public static final String ZIP_FILE_NAME = "ZipFileName";
	public static final String ACTIVATED = "Activated";
	public static final String SERVER_ACTIVATED = "ServerActivated";
	public static final String ASYNC_KEY_EXCHANGE_DONE = "AsyncKeyExchangeDone";
	private static final String WELCOME_SCREEN_SHOWN = "WelcomeScreenShown";
	public static final String PRODUCT_RESOURCE_UPDATED = "PRODUCT_RESOURCE_UPDATED";
	public static final String ICBS_UPGRADE_REQUIRED = "icbsupgraderequired";
	public static final String SHOW_ICBS_UPGRADE_PROGRESS_DIALOG = "ShowIcbsUpgradeProgressDialog";
	public static final String SHOW_DISCONNECT_ON_UPGRADE_DIALOG = "ShowDisconnectOnUpgradeDialog";
	public static final String SILENT_ACTIVATED = "SILENT_ACTIVATED";
	public static final String SHOW_WHATS_NEW = "ShowWhatsNew";
	public static final String SHOW_UPA_PROMPT = "ShowUPAPrompt";
	public static final String SHOW_WARNING_GPS = "ShowWarningGps";
	public static final String SHOW_WARNING_INACTIVITY_LOCK = "ShowWarningInactivityLock";
	public static final String SHOW_WARNING_TRIAL = "ShowWarningTrial";
	public static final String SHOW_WARNING_FREE = "ShowWarningFree";
	public static final String SHOW_WARNING_UPA = "ShowWarningUpa";
	public static final String SHOW_WARNING_AUTOBACKUP = "ShowWarningAutobackup";
	public static final String SHOW_WARNING_DEVICE_ADMIN = "ShowWarningDeviceAdmin";
	public static final String SHOW_WARNING_REGISTER_C2DM = "ShowWarningRegisterC2DM";
	public static final String SHOW_WARNING_UPDATED_APP = "ShowWarningUpdatedApp";
	
	public static final String SHOW_WARNING_VSM = "ShowWarningVSM";
	public static final String WIPE_IN_PROGRESS = "Wipe_In_Progress";
	public static final String LOGGING_DURATION = "LoggingDuration";
	public static final String STOP_LOGGING_TIME = "StopLoggingTime";
	public static final String CLICKS_TIME_SPAN = "ClicksTimeSpan";
	public static final String NUMBER_OF_CLICKS = "NumberOfClicks";
	public static final String LATEST_CONTACT_ID = "LatestContactID";
	
	public static final String C2DM_TOKEN = "C2dmToken";
	public static final String C2DM_EMAIL = "C2dmEmail";
	public static final String ACENTER_NOTIFICATION_SHOW_TIME = "ACenterNotificationShowTime";
	public static final String MIGRATION_REQUIRED="MIGRATION_REQUIRED";
	public static final String PAYMENT_NOTIFICATION_EXPIRY1="PaymentNotificationExpiry1";
	public static final String PAYMENT_NOTIFICATION_EXPIRY2="PaymentNotificationExpiry2";
	public static final String PAYMENT_NOTIFICATION_TRIAL="PaymentNotificationTrial";
	public static final String DEBUG_LOGGING_ENABLED = "DebugLoggingEnabled";
	public static final String CLU_UPDATE_URL = "CLUUpdatedURL";
	public static final String CLU_NEXT_CHECK_TIME = "CLUNextCheckTime";
	public static final String CLU_IS_UPDATED_FLAG = "CLUUpdatedFlag";
	
	public static final String IS_SIM_PRESENT = "IsSIMPresent";
	public static final String CURRENT_SIM = "CurrentSIM";
	public static final String NORMAL_IMSI_USED = "NormalIMSIUsed";
	public static final String STORED_SMS = "StoredSms";
	public static final String MCC_NUMBER = "MCC";
	
	public static final String IMEI = "Imei";
	public static final String EBIZ_ACCOUNT_ID = "EBIZ_ACCOUNT_ID";
	public static final String PT_IMEI = "PTImei";
	public static final String IS_EMAIL_USERNAME = "IsEmailUsername";
	public static final String USER_PIN = "UserPIN";
	public static final String MASTER_PIN = "MasterPIN";
	public static final String TEMP_PIN = "TempPIN";
	public static final String USER_EMAIL = "UserEmail";
	public static final String IS_TABLET = "IsTablet";
	public static final String TEMP_PIN_VALID_TILL = "TempPINValidTill";
	
	/**
	 * Subscription start time and expiry times
	 */
	public static final String SUBSCRIPTION_EXPIRY_TIME = "SubscriptionExpiryTime";
	public static final String SUBSCRIPTION_START_TIME = "SubscriptionStartTime";
	public static final String SUBSCRIPTION_CHECK_TIME = "SubscriptionCheckTime";
	public static final String ACTIVATION_IS_SUBSCRIPTION_INFO_AVAILABLE = "isSubscriptionInformationAvailable";
	public static final String SUBSCRIPTION_TRIAL_AT_EXPIRY = "SubscriptionTrialAtExpiry";
	public static final String INITIAL_WIFI_STATE = "InitialWiFiState";
	public static final String ENABLE_ON_WIFI_ONLY = "EnableOnWiFiOnly";
	public static final String USER_WIFI_PROTECTION_ON = "userSelectedWiFiProtectionOn";
	public static final String ISP_USER_EMAIL_HASH = "ISPUserEmailHash";
	private static final String SEND_FORCED_AUTHSIM = "SEND_FORCED_AUTHSIM";
	private static final String C2DM_TOKEN_SENT_IN_UU = "C2DM_TOKEN_SENT_IN_UU";
	public static final String GCM_MIGRATION_REQUIRED="GCM_MIGRATION_REQUIRED";
	
	/**
	 * Polling and Command information 
	 */
	public static final String POLLING_FAIL_COUNTER = "PollingFailCounter";
	public static final String POLLING_NEXT_POLLING = "PollingNextPolling";
	public static final String POLLING_PENDING = "PollingPending";
	
	public static final String DYNAMIC_BRANDING_DONE = "DynamicBrandingDone";
	public static final String VERSION_CODE="VersionCode";
	
	/**
	 * Null or empty means no key could be derived. Setters then store values as plaintext and
	 * getters return stored text without decrypting.
	 */
	public static String strEncKey = null;
	public static  String mDeviceId = null;
	
	/**
	 * System time at the last successful SNTP query; 0 until one succeeds, so the first
	 * non-auto-time call always tries a query.
	 */
	public long mOldSystemTime = 0;
	/**
	 * Network time computed at the last successful SNTP query; returned unchanged while the
	 * throttle window is open.
	 */
	public long mLastSNTPTime = 0;
	public long mAllowDiff = 15*60*1000; // SNTP is queried again only when the system time is more than 15 minutes past the previous query
	
	public String getExtendedIMEI()
	{
		return null;
	}
	/**
	 * The key depends on the device id. With an empty or missing id the key is set to null, which
	 * switches every later write and read to plaintext.
	 */
	public void generateKey() {
		mDeviceId = DeviceIdUtils.getDeviceId(mContext);
		if (mDeviceId == null || mDeviceId.length() == 0)
		{
			strEncKey = null;
		}else
		{
			strEncKey = DeviceIdUtils.getKeyUsingIMEI("BASE_KEY_PLACEHOLDER", mDeviceId, mContext);
		}
	}
	
	public String getKey()
	{
		return strEncKey;
	}
	
	/**
	 * Migration runs only when PT_IMEI is absent and IMEI is present and a key exists. The
	 * database rows are encrypted first. Then every preference is read back and rewritten through
	 * the encrypting setters. After that, the plaintext device id is stored under PT_IMEI, and its
	 * presence stops the migration from repeating. Finally, defaults are added for keys that do
	 * not exist yet, all through one editor committed at the end.
	 */
	private void initialize() {
		Tracer.d("StateManager", "init stateManager");
		//Migrating all information from plain format to encrypted format
		
		SharedPreferences prefs = mContext.getSharedPreferences(
				PREFS_APP, Context.MODE_PRIVATE);
		
		if (prefs.contains(PT_IMEI) == false && prefs.contains(IMEI) == true 
				&& strEncKey != null && strEncKey.length() > 0)
		{
			// Holds the shared lock while the whole database is encrypted, so other database
			// helpers cannot open the adapter meanwhile.
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				db.encryptAll();
				db.close();
			}	
			
			// Loads the preferences again after the database step, before copying every key.
			prefs = mContext.getSharedPreferences(
					PREFS_APP, Context.MODE_PRIVATE);
			Map<String, ?> x = prefs.getAll();
			Set<String> keys = x.keySet();
			// SharedPreferences throws ClassCastException when a key is read with the wrong type,
			// so each key is tried as String, then boolean, then long. Whatever matches is
			// rewritten as an encrypted string, which turns stored booleans and longs into string
			// entries from then on. A key of any other type is only logged.
			for (String key : keys) {
				try {
					String str = prefs.getString(key, "");
					setStringPolicy(key, str);
				} catch (ClassCastException ce) {
					try {
						boolean value = prefs.getBoolean(key, false);
						setBooleanPolicy(key, value);
					} catch (ClassCastException ce1) {
						try {
							long value = prefs.getLong(key, 0);
							setLongPolicy(key, value);
						} catch (ClassCastException ce2) {
							Tracer.e("StateManager", "Error in encrypting key " + key, ce2);
						}
					}
				}
			
			}
		}
		
		// Store the device id in plain form once a key is available
		if (strEncKey != null && strEncKey.length() > 0 && prefs.contains(PT_IMEI) == false)
		{
			// setIMEI writes raw and commits at once. The key has to be present by the time
			// initialize checks it again.
			setIMEI(mDeviceId);
		}
		
		// The default setters below take this editor and only stage changes. Nothing is written
		// until the single commit at the end, so defaults land together.
		SharedPreferences.Editor edits = prefs.edit();
		
		if (prefs.contains(ALARM_ON_LOCK) == false)
		{
			setBooleanPolicy(edits, ALARM_ON_LOCK, false);
		}
		if (prefs.contains(LOCATION_ON_LOCK) == false)
		{
			// Seeded as true here, while getLocationOnLockPolicy falls back to false only when the
			// key is missing entirely.
			setBooleanPolicy(edits, LOCATION_ON_LOCK, true);
		}

		if (prefs.contains(LOCATION_ON_LOW_BATTERY) == false)
		{
			setBooleanPolicy(edits, LOCATION_ON_LOW_BATTERY, true);
		}

		if (prefs.contains(LOW_BATTERY_FIRST_TRIGGER) == false)
		{
			setBooleanPolicy(edits, LOW_BATTERY_FIRST_TRIGGER, true);
		}
		if (prefs.contains(AIRPLANE_LOCK) == false)
		{
			setBooleanPolicy(edits, AIRPLANE_LOCK, false);
		}
		
		if (prefs.contains(ACTIVATED) == false)
		{
			setBooleanPolicy(edits, ACTIVATED, false);
		}

		if (prefs.contains(USER_PIN) == false)
		{
			setStringPolicy(edits, USER_PIN, "");
		}
		if (prefs.contains(TEMP_PIN) == false)
		{
			setStringPolicy(edits, TEMP_PIN, "");
		}
		if (prefs.contains(ISP_USER_EMAIL_HASH) == false)
		{
			setStringPolicy(edits, ISP_USER_EMAIL_HASH, "");
		}
		if (prefs.contains(CURRENT_SIM) == false)
		{
			setStringPolicy(edits, CURRENT_SIM, "");
		}
		if (prefs.contains(OWNER_NAME) == false)
		{
			setStringPolicy(edits, OWNER_NAME, "");
		}
		if (prefs.contains(CLIENT_SEQ_NUM) == false)
		{
			setLongPolicy(edits, CLIENT_SEQ_NUM, 0);
		}
		if (prefs.contains(SERVER_SEQ_NUM) == false)
		{
			setLongPolicy(edits, SERVER_SEQ_NUM, 0);
		}
		if (prefs.contains(ACTIVATION_NUMBER) == false)
		{
			setStringPolicy(edits, ACTIVATION_NUMBER, "");
		}
		if (prefs.contains(ACTIVATION_COUNTRY_CODE) == false)
		{
			setStringPolicy(edits, ACTIVATION_COUNTRY_CODE, "");
		}
		if (prefs.contains(VERSION_CODE) == false)
		{
			setStringPolicy(edits, VERSION_CODE, "");
		}
		
		if (prefs.contains(ASYNC_KEY_EXCHANGE_DONE) == false)
		{
			setBooleanPolicy(edits, ASYNC_KEY_EXCHANGE_DONE, false);
		}
		if (prefs.contains(SHOW_WHATS_NEW) == false)
		{
			setBooleanPolicy(edits, SHOW_WHATS_NEW, false);
		}
		if (prefs.contains(SHOW_UPA_PROMPT) == false)
		{
			setBooleanPolicy(edits, SHOW_UPA_PROMPT, true);
		}
		if (prefs.contains(ACENTER_NOTIFICATION_SHOW_TIME) == false)
		{
			setLongPolicy(edits, ACENTER_NOTIFICATION_SHOW_TIME, 0);
		}
		
		if (prefs.contains(MIGRATION_REQUIRED) == false)
		{
			setBooleanPolicy(edits, MIGRATION_REQUIRED, false);
		}
		if (prefs.contains(SHOW_WARNING_GPS) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_GPS, true);
		}
		
		if (prefs.contains(SHOW_WARNING_INACTIVITY_LOCK) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_INACTIVITY_LOCK, true);
		}
		
		if (prefs.contains(SHOW_WARNING_TRIAL) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_TRIAL, true);
		}

		if (prefs.contains(SHOW_WARNING_FREE) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_FREE, true);
		}

		if (prefs.contains(SHOW_WARNING_UPA) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_UPA, true);
		}

		if (prefs.contains(SHOW_WARNING_AUTOBACKUP) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_AUTOBACKUP, true);
		}

		if (prefs.contains(SHOW_WARNING_DEVICE_ADMIN) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_DEVICE_ADMIN, true);
		}

		if (prefs.contains(SHOW_WARNING_REGISTER_C2DM) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_REGISTER_C2DM, true);
		}
		if (prefs.contains(SHOW_WARNING_UPDATED_APP) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_UPDATED_APP, true);
		}
		if (prefs.contains(SHOW_WARNING_VSM) == false)
		{
			setBooleanPolicy(edits, SHOW_WARNING_VSM, true);
		}
		
		if (prefs.contains(CLU_IS_UPDATED_FLAG) == false)
		{
			setBooleanPolicy(edits, CLU_IS_UPDATED_FLAG, true);
		}
		if (prefs.contains(CLU_UPDATE_URL) == false)
		{
			setStringPolicy(edits,CLU_UPDATE_URL, "");
		}

		if (prefs.contains(IS_TABLET) == false)
		{
			setBooleanPolicy(edits,IS_TABLET, false);
		}
		if (prefs.contains(IS_EMAIL_USERNAME) == false)
		{
			setBooleanPolicy(edits,IS_EMAIL_USERNAME, false);
		}

		if (prefs.contains(POLLING_PENDING) == false)
		{
			setBooleanPolicy(edits, POLLING_PENDING, false);
		}
		if (prefs.contains(POLLING_FAIL_COUNTER) == false)
		{
			setLongPolicy(edits, POLLING_FAIL_COUNTER, 0);
		}
		if (prefs.contains(POLLING_NEXT_POLLING) == false)
		{
			setLongPolicy(edits, POLLING_NEXT_POLLING, 0);
		}
		
		if (prefs.contains(LATEST_CONTACT_ID) == false)
		{
			setLongPolicy(edits, LATEST_CONTACT_ID, 0);
		}
		
		if (prefs.contains(APP_NAME) == false)
		{
			// The app name is stored unencrypted, so getAppName reads it with
			// getNonEncStringPolicy.
			setStringPolicyWithoutEncrypt(edits, APP_NAME, mContext.getString(R.string.app_name));
		}
		
		
		if (prefs.contains(MASTER_PIN) == false)
		{
			setStringPolicy(edits, MASTER_PIN, "");
		}
		
		if (prefs.contains(USER_EMAIL) == false)
		{
			setStringPolicy(edits, USER_EMAIL, "");
		}
		if (prefs.contains(TEMP_PIN_VALID_TILL) == false)
		{
			setLongPolicy(edits, TEMP_PIN_VALID_TILL, 0);
		}
		if (prefs.contains(STORED_SMS) == false)
		{
			setStringPolicy(edits, STORED_SMS, "");
		}
		if (prefs.contains(SUBSCRIPTION_EXPIRY_TIME) == false)
		{
			setLongPolicy(edits, SUBSCRIPTION_EXPIRY_TIME, 0);
		}
		if (prefs.contains(IS_TABLET) == false)
		{
			setBooleanPolicy(edits,IS_TABLET, false);
		}
		if (prefs.contains(C2DM_TOKEN) == false)
		{
			setStringPolicy(edits, C2DM_TOKEN, "");
		}
		
		if (prefs.contains(WIPE_IN_PROGRESS) == false)
		{
			setBooleanPolicy(edits, WIPE_IN_PROGRESS, false);
		}
		
		if (prefs.contains(ENABLE_ON_WIFI_ONLY) == false)
		{
			setBooleanPolicy(edits, ENABLE_ON_WIFI_ONLY, true);
		}
		
		if (prefs.contains(INITIAL_WIFI_STATE) == false)
		{
			setBooleanPolicy(edits, INITIAL_WIFI_STATE, true);
		}
		
		if (prefs.contains(USER_WIFI_PROTECTION_ON) == false)
		{
			setBooleanPolicy(edits, USER_WIFI_PROTECTION_ON, true);
		}
		if (prefs.contains(SEND_FORCED_AUTHSIM) == false)
		{
			setBooleanPolicy(edits, SEND_FORCED_AUTHSIM, false);
		}
		
		if (prefs.contains(C2DM_TOKEN_SENT_IN_UU) == false)
		{
			setBooleanPolicy(edits,C2DM_TOKEN_SENT_IN_UU, false);
		}
		
		// commit the changes
		
		edits.commit();
		
		Tracer.d("StateManager", "init stateManager finished");
	}
	
	/**
	 * Context used for every preference and resource access. getInstance sets it to the
	 * application context, and getInstanceOnly fills it only when it is null.
	 */
	public Context mContext;
	
	
	/**
	 * Stores an empty string. Empty values are not encrypted, and isC2DMTokenSet and
	 * isC2DMRegistered then report false.
	 */
	public void clearToken()
	{
		updateC2DMToken("");
	}
	
	public boolean isWipeInProgress()
	{
		return getBooleanPolicy(WIPE_IN_PROGRESS, false);
	}
	
	public void setWipeInProgress(boolean isWipeInProgress)
	{
		setBooleanPolicy(WIPE_IN_PROGRESS, isWipeInProgress);
	}
	
	public void setC2DMTokenSentInUU(boolean tokenSent)
	{
		setBooleanPolicy(C2DM_TOKEN_SENT_IN_UU, tokenSent);
	}
	
	public void updateC2DMToken(String c2dmToken)
	{
		setStringPolicy(C2DM_TOKEN, c2dmToken);
	}
	
	public String getC2DMToken()
	{
		return getStringPolicy(C2DM_TOKEN, "");
	}
	
	/**
	 * A missing key returns "", so both a missing and an empty token give false.
	 */
	public boolean isC2DMTokenSet()
	{
	    String token = getC2DMToken();
		return (token != null && token.length() != 0);
	}
	
	public boolean isC2DMRegistered()
	{
		String token = getC2DMToken();
		return (token != null && token.length() > 0);
	}

	public boolean hasC2DMTokenBeenSentInUU()
	{
		return getBooleanPolicy(C2DM_TOKEN_SENT_IN_UU, false);
	}

	
	public String getC2DMEmail()
	{
		return getStringPolicy(C2DM_EMAIL, "");
	}
	
	public void updateC2DMEmail(String c2dmEmail)
	{
		setStringPolicy(C2DM_EMAIL, c2dmEmail);
	}
	
	
	public long getSubscriptionStartTime()
	{
		
		return getLongPolicy(SUBSCRIPTION_START_TIME, 0);
		
	}
	
	/**
	 * Counts as started when any expiry time is stored; the start time is not checked.
	 */
	public boolean isSubscriptionStarted()
	{
		long l = getLongPolicy(SUBSCRIPTION_EXPIRY_TIME, 0);
		return (l != 0);
	}
	
	public long getSubscriptionCheckTime()
	{
		return getLongPolicy(SUBSCRIPTION_CHECK_TIME, 0);
	}
	
	public boolean isSubscriptionInformationAvailable()
	{
		return getBooleanPolicy(ACTIVATION_IS_SUBSCRIPTION_INFO_AVAILABLE, false);
	}
	
	public void setSubscriptionInformationAvailability(boolean isAvailable)
	{
		setBooleanPolicy(ACTIVATION_IS_SUBSCRIPTION_INFO_AVAILABLE, isAvailable);
	}

	/**
	 * 
	 * If Sub is started, and you want to Expire it in say one minute, call
	 *    endSubSubscriptionIn(System.currentTimeInMillis(), 60 * 1000);
	 *    
	 */
	public void endSubSubscriptionIn(long currTime, long numMSecFromNow)
	{
		// Set the Expiration for Current System Time+numMillisFromNow
		setLongPolicy(SUBSCRIPTION_EXPIRY_TIME, (currTime + numMSecFromNow));
		
		// Send the Subscription Schedule Check
		mContext.sendBroadcast(QuaveVexIntents.CHECK_SUB_SCHEDULE_CHECK.getIntentObj(mContext));		
	}
	
	/**
	 * License types 4 and 2 from ConfigManager never report expiry. Otherwise an expiry of 0
	 * (never set) counts as not expired.
	 */
	public boolean isSubscriptionExpired()
        {
		long type = ConfigManager.getInstance(mContext).getIntegerConfig(ConfigManager.Configuration.LICENSE_TYPE);
		if(type == 4 || type == 2) {
			return false;
		}
		
		long currTime = System.currentTimeMillis();
		long subExpiryTime = getLongPolicy(SUBSCRIPTION_EXPIRY_TIME, 0);
		
		Tracer.d("StateManager", "Current time is " + currTime
				+ " and the subscription expires on " + subExpiryTime);
		// Example: expiry 1000 and current time 1000 gives true, because the test is >=; expiry 0
		// gives false whatever the clock.
		return subExpiryTime != 0 && (currTime >= subExpiryTime);
	}
	
	/**
	 * Positive while the subscription runs and negative once it has passed. With useServerTime the
	 * current time comes from getCurrentTimeFromServer, which can block on a network query of up
	 * to 20 seconds.
	 */
	public long subscriptionRemainingTime(boolean useServerTime)
	{
		long currTime = System.currentTimeMillis();
		long registrationTime = currTime;
		if(useServerTime)
			registrationTime = getCurrentTimeFromServer();
		long subExpiryTime = getLongPolicy(SUBSCRIPTION_EXPIRY_TIME, 0);
		return subExpiryTime - registrationTime;
	}
	
	/**
	 * A start time of 0 (never started) gives 0 instead of the full current time.
	 */
	public long subscriptionUsedTime(boolean useServerTime)
	{
		long currTime = System.currentTimeMillis();
		long registrationTime = currTime;
		if(useServerTime)
			registrationTime = getCurrentTimeFromServer();
		long subStartTime = getLongPolicy(SUBSCRIPTION_START_TIME, 0);
		
		long remTime = 0;
		
		if(subStartTime == 0)
		{
			remTime = 0;
		}else{
			remTime = (registrationTime - subStartTime);
		} 

		return remTime;
	}
	
		/**
		 * Whole days are rounded up. 36 hours is 129,600,000 ms; dividing by 86,400,000 gives 1,
		 * plus 1 makes 2. Exactly 24 hours also gives 2. Zero or negative remaining time gives 0.
		 */
		public int getSubscriptionDaysLeft() {
        long subscriptionRemainingTime = subscriptionRemainingTime(true);
        int currDecimalValue = 0;
        if (subscriptionRemainingTime > 0) {
            currDecimalValue = (int) (subscriptionRemainingTime / (24 * 60 * 60 * 1000L)) + 1;
        }

        return currDecimalValue;
	}

	/**
	 * Whole days are truncated, unlike the days-left count: 36 hours of use gives 1 and 23 hours
	 * gives 0.
	 */
	public int getSubscriptionDaysUsed() {
		long subscriptionUsedTime = subscriptionUsedTime(true);
		int currDecimalValue = 0;
		if (subscriptionUsedTime > 0) {
			currDecimalValue = (int) (subscriptionUsedTime / (24 * 60 * 60 * 1000L));
		}
		
		return currDecimalValue;
	}

	
	/**
	 * Stores expiry before start, then clears the reminder flags so the expiry and trial reminders
	 * can fire again for the new period. It notifies the license change asynchronously and records
	 * whether this period is a trial. For a free license the trial-at-expiry flag is left
	 * unchanged. Last, it broadcasts the schedule-check intent.
	 */
	public void startSubscription(long startTime, long expiryTime)
	{
		Tracer.d("StateManager", "Server expiry time: " + expiryTime);
		setLongPolicy(SUBSCRIPTION_EXPIRY_TIME, expiryTime);
		setLongPolicy(SUBSCRIPTION_START_TIME, startTime);
		
		resetReminders(); // resets the subscription expiry notification values.
		ConfigManager cmanager = ConfigManager.getInstance(mContext);
		LicenseManagerDelegate lManager = new LicenseManagerDelegate(mContext);
		lManager.notifyLicenseChangedAsync();

		if(cmanager.isFree() == false)
		{
			if(cmanager.isTrial())
			{
				setSubscriptionTrialAtExpiry(true);	
			}else
			{
				setSubscriptionTrialAtExpiry(false);
			}
		}
		mContext.sendBroadcast(QuaveVexIntents.CHECK_SUB_SCHEDULE_CHECK.getIntentObj(mContext));

	}
	public void setSubscriptionCheckTime(long checkTime)
	{
		Tracer.d("StateManager", "Next subscription check set for " + checkTime);
		setLongPolicy(SUBSCRIPTION_CHECK_TIME, checkTime);
	}
	
	
	
	public long getLoopbackMessageShown() {
		return getLongPolicy(LOOPBACK_MESSAGE_HAS_SHOWN, 0);
	}

	/**
	 * Adds to the stored count instead of replacing it: a stored 2 and an argument of 1 leave 3.
	 */
	public void setLoopbackMessageShown(long numberOfInstances) {
		long previous = getLongPolicy(LOOPBACK_MESSAGE_HAS_SHOWN, 0);
		setLongPolicy(LOOPBACK_MESSAGE_HAS_SHOWN, previous+numberOfInstances);
	}
	
	//ICBS Specific
	public boolean IsICBSUpgradeRequired() {
		return getBooleanPolicy(ICBS_UPGRADE_REQUIRED, false);
	}

	public void setICBSUpgradeRequired(boolean isUpgradeRequired) {
		setBooleanPolicy(ICBS_UPGRADE_REQUIRED, isUpgradeRequired);
	}

	
	public boolean getShowDisconnectOnUpgradeDialog() {
		return getBooleanPolicy(SHOW_DISCONNECT_ON_UPGRADE_DIALOG, false);
	}

	public void setShowDisconnectOnUpgradeDialog(boolean isUpgradeRequired) {
		setBooleanPolicy(SHOW_DISCONNECT_ON_UPGRADE_DIALOG, isUpgradeRequired); 
	}
	
	
	public boolean getShowICBSUpgradeProgressDialog() {
		return getBooleanPolicy(SHOW_ICBS_UPGRADE_PROGRESS_DIALOG, true);
	}

	public void setShowICBSUpgradeProgressDialog(boolean isShow) {
		setBooleanPolicy(SHOW_ICBS_UPGRADE_PROGRESS_DIALOG, isShow);
	}
	
	public String getMCC() {
		return getStringPolicy(MCC_NUMBER, "");
	}

	public void setMCC(String mcc_number) {
		setStringPolicy(MCC_NUMBER, mcc_number);
	}

	public boolean IsProductResourceUpdated() {
		return getBooleanPolicy(PRODUCT_RESOURCE_UPDATED, false);
	}

	public void SetProductResourceUpdated(boolean isProductUpdated) {
		setBooleanPolicy(PRODUCT_RESOURCE_UPDATED, isProductUpdated);
	}
	
	public long getLoggingDuration()
	{
		// 3600 is used only when the key was never written; the unit is whatever callers of
		// setLoggingDuration use.
		return getLongPolicy(LOGGING_DURATION,
				3600);
	}
	
	public void setLoggingDuration(long duration)
	{
		setLongPolicy(LOGGING_DURATION, duration);
	}
	
	public long getStopLoggingTime()
	{
		return getLongPolicy(STOP_LOGGING_TIME, 0);
	}
	
	public void setStopLoggingTime(long time)
	{
		setLongPolicy(STOP_LOGGING_TIME, time);
	}
	
	
	
	public long getClicksTimeSpan()
	{
		// The default 30 applies only when no value has been stored.
		return getLongPolicy(CLICKS_TIME_SPAN, 30);
	}
	
	public void setClicksTimeSpan(long duration)
	{
		setLongPolicy(CLICKS_TIME_SPAN, duration);
	}
	
	public long getNumberOfClicks()
	{
		// The default 3 applies only when no value has been stored.
		return getLongPolicy(NUMBER_OF_CLICKS, 3);
	}
	
	public void setNumberOfClicks(long clicks)
	{
		setLongPolicy(NUMBER_OF_CLICKS, clicks);
	}
	
	public long getLatestContactID()
	{
		// The default -1 shows up only before initialize has seeded this key, because initialize
		// writes 0.
		return getLongPolicy(LATEST_CONTACT_ID, -1);
	}
	
	public void setLatestContantID(int id)
	{
		// The int id is widened to long and stored as decimal text.
		setLongPolicy(LATEST_CONTACT_ID, id);
	}
	
	public boolean getWiFiProtectionOn()
	{
		return getBooleanPolicy(USER_WIFI_PROTECTION_ON, true);
	}
	
	public void setWiFiProtectionOn(boolean userChoice)
	{
		setBooleanPolicy(USER_WIFI_PROTECTION_ON, userChoice);
	}
	
	public boolean getInitialWiFiStatus() {
		return getBooleanPolicy(INITIAL_WIFI_STATE, true);
	}
	
	public void setInitialWiFiStatus(boolean wifiState) {
		setBooleanPolicy(INITIAL_WIFI_STATE, wifiState);
	}
	
	public boolean getWiFiOnPolicy() {
		return getBooleanPolicy(ENABLE_ON_WIFI_ONLY, true);
	}
	
	public void setWiFiOnPolicy(boolean enableOnWiFi) {
		setBooleanPolicy(ENABLE_ON_WIFI_ONLY, enableOnWiFi);
	}
	
	public boolean getAirplaneLockPolicy()
	{
		return getBooleanPolicy(AIRPLANE_LOCK, false);
	}
	
	public void setAirplaneLockPolicy(boolean airplaneLockValue)
	{
		setBooleanPolicy(AIRPLANE_LOCK, airplaneLockValue);
	}
	
	public boolean getAlarmOnLockPolicy()
	{
		return getBooleanPolicy(ALARM_ON_LOCK, false);
	}
	
	public void setAlarmOnLockPolicy(boolean	alarmOnLockValue)
	{
		setBooleanPolicy(ALARM_ON_LOCK, alarmOnLockValue);
	}
	
	public void setLowBatteryFirstTriggerPolicy(boolean	sendLocationLowBatteryServer)
	{
		setBooleanPolicy(LOW_BATTERY_FIRST_TRIGGER, sendLocationLowBatteryServer);
	}
	
	public boolean getLowBatteryFirstTriggerPolicy()
	{
		// The ConfigManager value is only a fallback for a missing key; initialize seeds the key
		// with true.
		return getBooleanPolicy(LOW_BATTERY_FIRST_TRIGGER, ConfigManager.getInstance(mContext).getSendLocationOnLowBBattery());
	}
	
	public boolean getLocationOnLockPolicy()
	{
		return getBooleanPolicy(LOCATION_ON_LOCK, false);
	}
	
	public void setLocationOnLowBatteryPolicy(boolean	locationOnLowBatteryValue)
	{
		setBooleanPolicy(LOCATION_ON_LOW_BATTERY, locationOnLowBatteryValue);
	}
	
	public boolean getLocationOnLowBatteryPolicy()
	{
		// As with the low-battery trigger, the ConfigManager fallback matters only when the key is
		// absent.
		return getBooleanPolicy(LOCATION_ON_LOW_BATTERY, ConfigManager.getInstance(mContext).getSendLocationOnLowBBattery());
	}
	
	
	
	public void setLocationOnLockPolicy(boolean locationOnLockValue)
	{
		setBooleanPolicy(LOCATION_ON_LOCK, locationOnLockValue);
	}

	/**
	 * Any stored text other than "true" in any letter case reads as false. A value that fails to
	 * decrypt makes getStringPolicy return the default, so the default applies.
	 */
	public boolean getBooleanPolicy(String name, boolean nameValDefault) {
		return getStringPolicy(name, nameValDefault ? "true" : "false")
				.equalsIgnoreCase("true");
	}
	
	public boolean isAutoVerification()
	{
		return getBooleanPolicy(ACTIVATION_AUTO_VERFICATION, true);
	}
	
	public void setAutoVerification(boolean autoVerification)
	{
		setBooleanPolicy(ACTIVATION_AUTO_VERFICATION, autoVerification);
	}	
		
	public boolean isEmailScreenTitleForAutoVerification()
	{
		return getBooleanPolicy(ACTIVATION_AUTO_VERIFICATION_EMAIL_SCREEN_TEXT, false);
	}	
	

	public void setEmailScreenTitleForAutoVerification(boolean bChanged)
	{
		setBooleanPolicy(ACTIVATION_AUTO_VERIFICATION_EMAIL_SCREEN_TEXT, bChanged);
	}
	
	
	public String getActivationInstallID()
	{
		return getStringPolicy(ACTIVATION_INSTALL_ID,"");
	}
	
	public void setActivationInstallID(String setActivationInstallID)
	{
		setStringPolicy(ACTIVATION_INSTALL_ID, setActivationInstallID);
	}
	
	public String getMcAfeeAccountEmail()
	{
		return getStringPolicy(ACTIVATION_MCAFEE_EMAIL, "");
	}
	
	public void setMcAfeeAccountEmail(String setMcAfeeAccountEmail)
	{
		setStringPolicy(ACTIVATION_MCAFEE_EMAIL,setMcAfeeAccountEmail);
	}
	
	public String getDeviceNickname() 
	{
		return getStringPolicy(ACTIVATION_DEVICE_NICKNAME, "");
	}
	
	public void setDeviceNickname(String setDeviceNickname) 
	{
		setStringPolicy(ACTIVATION_DEVICE_NICKNAME,setDeviceNickname);
	}
	
	public String getEBizAccountID() 
	{
		return getStringPolicy(EBIZ_ACCOUNT_ID, "");
	}
	
	public void setEBizAccountID(String accountId) 
	{
		setStringPolicy(EBIZ_ACCOUNT_ID,accountId);
	}
	
	public String getActivationUCS()
	{
		// The default "7,7,7,7" is returned only when the key was never written.
		return getStringPolicy(ACTIVATION_UCS, "7,7,7,7");
	}
	
	public void setActivationUCS(String setActivationUCS)
	{
		setStringPolicy(ACTIVATION_UCS,setActivationUCS);
	}

	public String getProvisioningId()
	{
		return getStringPolicy(ACTIVATION_PROVISIONING_ID, "");		
	}
	
	public void setProvisioningId(String setProvisioningId)
	{
		setStringPolicy(ACTIVATION_PROVISIONING_ID,setProvisioningId);
	}
	
	public String getTempProvisioningId()
	{
		return getStringPolicy(ACTIVATION_TEMP_PROVISIONING_ID, "");
	}
	
	public void setTempProvisioningId(String setTempProvisioningId)
	{
		setStringPolicy(ACTIVATION_TEMP_PROVISIONING_ID,setTempProvisioningId);
	}
	
	public String getActivationCode()
	{
		return getStringPolicy(ACTIVATION_CODE, "");
	}
	
	public void setActivationCode(String setActivationCode)
	{
		setStringPolicy(ACTIVATION_CODE,setActivationCode);
	}
	
	public String getActivationPhoneNumber()
	{
		return getStringPolicy(ACTIVATION_NUMBER, "");
	}
	
	public void setActivationNumber(String setActivationNumber)
	{
		setStringPolicy(ACTIVATION_NUMBER,setActivationNumber);
	}
	
	public String getActivationDialogMsg()
	{
		return getStringPolicy(ACTIVATION_DIALOG_MSG, "");
	}
	
	public void setActivationDialogMsg(String setActivationDialogMsg)
	{
		setStringPolicy(ACTIVATION_DIALOG_MSG,setActivationDialogMsg);
	}
	
	public boolean isActivationDialogPopup()
	{
		return getBooleanPolicy(ACTIVATION_DIALOG_POPUP, true);
	}
	
	public void setActivationDialogPopup(boolean  setActivationDialogPopup)
	{
		setBooleanPolicy(ACTIVATION_DIALOG_POPUP, setActivationDialogPopup);
	}
	
	public String getActivationCountryCode()
	{
		return getStringPolicy(ACTIVATION_COUNTRY_CODE, "");
	}
	
	public void setActivationCountryCode(String setActivationCountryCode)
	{
		setStringPolicy(ACTIVATION_COUNTRY_CODE,setActivationCountryCode);
	}
	
	public void setActivationMCC(String setActivationCountryCode)
	{
		setStringPolicy(ACTIVATION_MCC_COUNTRY_CODE,setActivationCountryCode);
	}
	
	public String getActivationMCC()
	{
		return getStringPolicy(ACTIVATION_MCC_COUNTRY_CODE, "");
	}
	
	public boolean useActivationCode()
	{
		return getBooleanPolicy(ACTIVATION_USE_ACT_CODE, false);
	}
	
	public void setUseActivationCode(boolean bUseActivationCode)
	{
		setBooleanPolicy(ACTIVATION_USE_ACT_CODE, bUseActivationCode);
	}
	
	public void setDynamicBrandingDone(boolean bDynamicBranding)
	{
		setBooleanPolicy(DYNAMIC_BRANDING_DONE, bDynamicBranding);
	}
	
	public boolean isDynamicBrandingDone()
	{
		return getBooleanPolicy(DYNAMIC_BRANDING_DONE, false);
	}

	public void asyncKeyExchangeDone()
	{
		setBooleanPolicy(ASYNC_KEY_EXCHANGE_DONE, true);
	}

	public boolean isAsyncKeyExchanged()
	{
		return getBooleanPolicy(ASYNC_KEY_EXCHANGE_DONE, false);
	}

	public String getProductName()
	{
		// The key "p_name" is a literal with no constant; "mms" is returned when it is missing.
		return getStringPolicy("p_name", "mms");
	}
	
	public void setProductName(String pName)
	{
		 setStringPolicy("p_name", pName);
	}
	
	public String getBrandingID()
	{
		return getStringPolicy("branding_id", "");
	}

	public void SetBrandingID(String brandingId)
	{
		 setStringPolicy("branding_id", brandingId);
	}
	
	
	public boolean areRegistrationPINFeaturesEnabled()
	{
		// Reads only the stored flag. arePINFeaturesEnabled also requires the EWS component to be
		// enabled.
		return getBooleanPolicy(ACTIVATION_ENABLE_PIN_FEATURES, true);
	}
	
	public boolean arePINFeaturesEnabled()
    {
    	// Both conditions must hold; with the component disabled the stored flag is not read.
    	return MSSComponentConfig.EWS.isEnabled(mContext) && getBooleanPolicy(ACTIVATION_ENABLE_PIN_FEATURES, true);
    }

	public void setPINFeaturesEnabled(boolean bStatus)
	{
		setBooleanPolicy(ACTIVATION_ENABLE_PIN_FEATURES, bStatus);
	}

	public void setEmailUsername()
	{
		setBooleanPolicy(IS_EMAIL_USERNAME, true);
	}
	
	public boolean isEmailUsername()
	{
		return getBooleanPolicy(IS_EMAIL_USERNAME, false);
	}
	
	public void setPhone()
	{
		// Shares IS_TABLET with setTablet; "phone" means the flag is false.
		setBooleanPolicy(IS_TABLET, false);
	}
	
	public void setTablet()
	{
		setBooleanPolicy(IS_TABLET, true);
	}
	
	public boolean isTablet()
	{
		return getBooleanPolicy(IS_TABLET, false);
	}
	
	public String getVersionCode()
	{
		return getStringPolicy(VERSION_CODE, "");
	}
	
	public void setVersionCode(String strVersionCode)
	{
		setStringPolicy(VERSION_CODE, strVersionCode);
	}
	
	public boolean hasMcAfeeAccount()
	{
		return getBooleanPolicy(ACTIVATION_HAS_MCAFEE_ACCOUNT, false);
	}
	
	public void setHasMcAfeeAccount(boolean has)
	{
		setBooleanPolicy(ACTIVATION_HAS_MCAFEE_ACCOUNT, has);
	}
	
	public boolean hasAnotherMcAfeeAccount()
	{
		return getBooleanPolicy(ACTIVATION_HAS_ANOTHER_MCAFEE_ACCOUNT, false);
	}
	
	public void setHasAnotherMcAfeeAccount(boolean has)
	{
		setBooleanPolicy(ACTIVATION_HAS_ANOTHER_MCAFEE_ACCOUNT, has);
	}
	
	public boolean hasIxsaRixAccount()
	{
		return getBooleanPolicy(ACTIVATION_HAS_IXSARIX_ACCOUNT, false);
	}
	
	public void setHasIxsaRixAccount(boolean has)
	{
		setBooleanPolicy(ACTIVATION_HAS_IXSARIX_ACCOUNT, has);
	}
	
	public boolean hasEULABeenAccepted()
	{
		boolean isEULAAccepted = false;
		// When the EULA is suppressed the method returns true without storing acceptance.
		if(ConfigManager.getInstance(mContext).isEulaSuppressed())
		{
			isEULAAccepted = true;
		}else
		{
			isEULAAccepted = getBooleanPolicy(ACTIVATION_IS_EULA_ACCEPTED, false);
			// Falls back only when the main flag is false and a context exists.
			if(isEULAAccepted != true && mContext != null)
			{
				// fall back to the older "eula" preferences and copy the flag over
				SharedPreferences eulaSP = mContext.getSharedPreferences("eula", 0);
				// Reads a separate preferences file named "eula" with key "eula.accepted".
				isEULAAccepted = eulaSP.getBoolean("eula.accepted", false);
				if(isEULAAccepted)
				{
					// A true value there is copied into the main store, so later calls find it
					// without the fallback. A false value is not copied.
					setEULAAcceptance(true);
				}
			}			
		}
		
		return isEULAAccepted;
	}
	
	public void setEULAAcceptance(boolean acceptStatus)
	{
		setBooleanPolicy(ACTIVATION_IS_EULA_ACCEPTED, acceptStatus);
	}

	public boolean isDebugLoggingEnabled()
	{		
		return getBooleanPolicy(DEBUG_LOGGING_ENABLED, false);
	}
	
	public void setDebugLoggingEnabled(boolean flag)
	{
		setBooleanPolicy(DEBUG_LOGGING_ENABLED, flag);
	}
	
	public boolean isMAASubscriber()
	{
		return getBooleanPolicy(ACTIVATION_IS_MAA_SUBSCRIBER, false);
	}
	
	public void setIsMAASubscriber(boolean isMAASubscriber)
	{
		setBooleanPolicy(ACTIVATION_IS_MAA_SUBSCRIBER, isMAASubscriber);
	}
	
	public boolean isDummyMcAfeeAccount()
	{
		return getBooleanPolicy(ACTIVATION_IS_DUMMY_MCAFEE_ACCOUNT, false);
	}
	
	public void setIsDummyMcAfeeAccount(boolean isDummyMcAfeeAccount)
	{
		setBooleanPolicy(ACTIVATION_IS_DUMMY_MCAFEE_ACCOUNT, isDummyMcAfeeAccount);
	}
	
	public int getActivationPreviousDisplayedState()
	{
		// Stored as a long and cast back to int; values set through the int setter fit without
		// change.
		return (int) getLongPolicy(ACTIVATION_PREVIOUS_DISPLAYED_STATE, 0);
	}
	
	public void setActivationPreviousDisplayedState(int previousDisplayedState)
	{
		setLongPolicy(ACTIVATION_PREVIOUS_DISPLAYED_STATE, previousDisplayedState);
	}
	
	public boolean getHasOEMWelcomeScreenBeenDisplayed()
	{
		return getBooleanPolicy(ACTIVATION_DISPLAY_OEM_WELCOME_SCREEN, false);
	}
	
	public void setHasOEMWelcomeScreenBeenDisplayed(boolean hasBeenDisplayed)
	{
		setBooleanPolicy(ACTIVATION_DISPLAY_OEM_WELCOME_SCREEN, hasBeenDisplayed);
	}
	
	public String getPhoneEmail()
	{
		return getStringPolicy(ACTIVATION_PHONE_EMAIL,"");
	}
	
	public void setPhoneEmail(String phoneEmail)
	{
		setStringPolicy(ACTIVATION_PHONE_EMAIL,phoneEmail);
	}
	
	public String getPhoneEmailForPIN()
	{
		return getStringPolicy("PhoneForgotPINEmail","");
	}
	
	public void setPhoneEmailForPIN(String phoneEmail)
	{
		setStringPolicy("PhoneForgotPINEmail",phoneEmail);
	}
	
	public String getMSISDNFromHeaderEnrichment()
	{
		return getStringPolicy("HeaderEnrMSISDN", "");
	}
	
	public void setMSISDNFromHeaderEnrichment(String msisdn)
	{
		setStringPolicy("HeaderEnrMSISDN", msisdn);
	}
	
	public String getMasterPIN()
	{
		return getStringPolicy(MASTER_PIN,"");
	}
	
	public String getTempPIN()
	{
		return getStringPolicy(TEMP_PIN,"");
	}
	public void setTempPIN(String strTempPIN, long validTill)
	{
		// Only the SHA-1 hash of the temporary PIN is stored, so getTempPIN returns the hash
		// (decrypted at read time) and callers must compare hashes.
		strTempPIN = EncryptionManager.SHA1(strTempPIN);
		setStringPolicy(TEMP_PIN,strTempPIN);
		// The validity limit is stored next to the hash. clearTempPIN resets both to "" and 0.
		setLongPolicy(TEMP_PIN_VALID_TILL,validTill);
	}
	
	public long getTempPINValidTill()
	{
		return getLongPolicy(TEMP_PIN_VALID_TILL,0);
	}
	
	public void clearTempPIN()
	{
		setStringPolicy(TEMP_PIN,"");
		setLongPolicy(TEMP_PIN_VALID_TILL,0);
	}

	
	
	public String getUserPIN()
	{
		return getStringPolicy(USER_PIN,"");
	}
	
	public void setUserPIN(String strUserPIN)
	{
		// Only input of exactly six characters is hashed with SHA-1 before storing and sending.
		// Input of any other length is stored and sent unchanged. A null argument throws
		// NullPointerException at length().
		if(strUserPIN.length() == 6)
		{
			setStringPolicy(USER_PIN,EncryptionManager.SHA1(strUserPIN));
			// The second argument passed to sendDatatToUPA is the same value that was stored.
			CommonPhoneUtils.sendDatatToUPA(mContext, "pin:",EncryptionManager.SHA1(strUserPIN));
		}else
		{
			setStringPolicy(USER_PIN,strUserPIN);
			CommonPhoneUtils.sendDatatToUPA(mContext, "pin:", strUserPIN);
		}
	}
	
	
	public String getUserEmail()
	{
		return getStringPolicy(USER_EMAIL,"");
	}
	
	
	public String getUserName()
	{
		return getStringPolicy(OWNER_NAME,"");
	}
	
	public void setUserName(String strOwnerName)
	{
		setStringPolicy(OWNER_NAME,strOwnerName);
	}
	
	public boolean isBackgroundReg()
	{
		return getBooleanPolicy("BackGroundReg", false);
	}
	public void setBackgroundReg(boolean bBackgroundReg)
	{
		setBooleanPolicy("BackGroundReg",bBackgroundReg);
	}
	
	public boolean isRetryReg()
	{
		return getBooleanPolicy("retryReg", false);
	}
	
	public void setRetryReg(boolean bretryReg)
	{
		setBooleanPolicy("retryReg", bretryReg);
	}
	
	/**
	 * Returns the current value and stores the value plus one, so the first call returns 0 and
	 * leaves 1. It is a read then a separate write, with no lock.
	 */
	public long getClientSeqNumber()
	{
		long seqNum = getLongPolicy(CLIENT_SEQ_NUM, 0);
		setLongPolicy(CLIENT_SEQ_NUM, seqNum + 1);
		return seqNum;
	}
	
	public void setIMEI(String imei)
	{
		Tracer.d("StateManager", "Setting IMEI");
		
		// Stored raw, without encryption. Its presence is what keeps initialize from repeating the
		// migration.
		setStringPolicyWithoutEncrypt(PT_IMEI, imei);
	}
	
	public String getStoredIMEI()
	{
		// Read raw to match how setIMEI stores it.
		return getStringPolicyWithoutDecrypt(PT_IMEI, "");
	}
	
	public void setServerActivated(boolean activated)
	{
		setBooleanPolicy(SERVER_ACTIVATED, activated);
	}
	
	public boolean isServerActivated()
	{
		return getBooleanPolicy(SERVER_ACTIVATED, false);
	}

	public boolean isActivated()
	{
		return getBooleanPolicy(ACTIVATED, false);
	}
	
	public void setActivated(boolean activated)
	{
		setBooleanPolicy(ACTIVATED, activated);
	}
	
	public boolean isSilentActivated()
	{
		return getBooleanPolicy(SILENT_ACTIVATED, false);
	}
	
	public void setSilentActivationEnabled(boolean enabled)
	{
		setBooleanPolicy(SILENT_ACTIVATED, enabled);
	}
	
	public boolean isWelcomeScreenShown()
	{
		return getBooleanPolicy(WELCOME_SCREEN_SHOWN, false);
	}
	
	public void setWelcomeScreenShown(boolean shown)
	{
		setBooleanPolicy(WELCOME_SCREEN_SHOWN, shown);
	}
	
	public void addSafeSIM(String imsi)
	{
		// IMSIs shorter than two characters are ignored. A null IMSI throws NullPointerException.
		if(imsi.length() >= 2)
		{
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				int _bootCount = db.getSimBootCount(imsi);
				Tracer.d("StateManager", "boot count = " + _bootCount
						+ " Adding SIM - " + imsi + " as safe sim");
				// Keeps the existing boot count and only sets the safe flag.
				db.updateSimIMSI(imsi, _bootCount, true);
				db.close();
			}
		}
	}
	
	/**
	 * A SIM that is not yet marked safe is promoted once its boot count exceeds 3, and the change
	 * is written back. A count of 3 returns false and a count of 4 returns true and stores the
	 * safe flag. Short IMSIs return false without a database access.
	 */
	public boolean isSafeSimIMSI(String imsi)
	{
		if(imsi.length() >= 2)
		{
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				boolean isSafeSIM = db.isSafeSimIMSI(imsi);
				
				if(isSafeSIM == false)
				{							
					int _bootCount = db.getSimBootCount(imsi);
					if(_bootCount > 3)
					{
						Tracer.d("StateManager", "boot count = " + _bootCount
								+ " Setting SIM - " + imsi + " as safe sim");
						db.updateSimIMSI(imsi, _bootCount, true);
						isSafeSIM = true;
					}
				}
				// The adapter is closed before returning from inside the lock.
				db.close();
				return isSafeSIM;
			}
		}
		return false;
	}
	
	public void incrementBootCountForSim(String imsi)
	{
		Tracer.d("StateManager", "incrementBootCountForSim for " + imsi);
		if(imsi.length() >= 2)
		{
			Tracer.d("StateManager", "Adding IMSI - " + imsi);
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				int _bootCount = db.getSimBootCount(imsi);
				_bootCount ++;
				// The existing safe flag is read and written back, so counting boots never clears
				// a safe marking.
				db.updateSimIMSI(imsi, _bootCount, db.isSafeSimIMSI(imsi));
				db.close();
			}
		}
	}
	
	public void decrementBootCountForSim(String imsi)
	{
		Tracer.d("StateManager", "incrementBootCountForSim for " + imsi);
		if(imsi.length() >= 2)
		{
			Tracer.d("StateManager", "Adding IMSI - " + imsi);
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				int _bootCount = db.getSimBootCount(imsi);
				// The count never goes below 0: a stored 0 is written back as 0.
				if(_bootCount != 0)
					_bootCount --;
				db.updateSimIMSI(imsi, _bootCount, db.isSafeSimIMSI(imsi));
				db.close();
			}
		}
	}
	
	/**
	 * Returns an empty Vector when the adapter gives no cursor. Each row becomes a NameValues
	 * keyed by the id, with the value array ordered to match NAMEVALUE_INDEX_NAME and
	 * NAMEVALUE_INDEX_NUMBER.
	 */
	public Vector<NameValues> getBuddyNumbers()
	{
		Cursor dbCursor;
		
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			dbCursor = db.getAllBuddyNumbers();
			Vector<NameValues> vec = new Vector<NameValues>();
			if(dbCursor == null){
				db.close();
				return vec;
			}
			if (dbCursor.moveToFirst()) {
				while (!dbCursor.isAfterLast()) {
					// Cursor columns are read by position: 0 is the id, 1 the number, 2 the name
					// and 3 the extra info.
					String id = dbCursor.getString(0);
					String number = dbCursor.getString(1);
					String buddyName = dbCursor.getString(2);
					String decryptedNumber = number;
					// number and name are stored encrypted when a key exists
					if (strEncKey != null && strEncKey.length() > 0) {
						try {
							if (number != null && number.length() > 0)
								decryptedNumber = AESEncryption.CBCBase64DecodeAndDecryptString(number, strEncKey);
							if (buddyName != null && buddyName.length() > 0)
								buddyName = AESEncryption.CBCBase64DecodeAndDecryptString(buddyName, strEncKey);
						} catch (Exception e) {
							Tracer.e("StateManager", "Error in decrypting buddies " + number + " and " + buddyName, e);
						}
					}
					String buddyInfo = dbCursor.getString(3);
					vec.add(new NameValues(id, new String[] { buddyName, decryptedNumber, buddyInfo }));
					dbCursor.moveToNext();
				}
			}
			dbCursor.close();
			db.close();
			return vec;
		}
	}
	
	/**
	 * Joins display names with the localized comma. When joinLastWithWord is set, the last
	 * separator becomes the localized "or" or "and". With buddies A, B and C and useOr false the
	 * result is A, comma, B, "and", C. With no buddies the result is an empty string.
	 */
	public String getBuddyNamesAsString(boolean joinLastWithWord, boolean useOr)
	{
		String strOr = mContext.getString(R.string.ws_buddies_or);
		String strAnd = mContext.getString(R.string.ws_buddies_and);
		String strComma = mContext.getString(R.string.ws_buddies_comma);
		String strAnonymous = mContext.getString(R.string.ws_buddies_anonymous);
		Vector<NameValues> buddies = getBuddyNumbers();
		StringBuilder builder = new StringBuilder();
		int size = buddies.size();
		for (int i = 0; i < size; i++)
		{
			NameValues buddy = buddies.elementAt(i);
			String name = buddy.getValue(NAMEVALUE_INDEX_NAME);
			String number = buddy.getValue(NAMEVALUE_INDEX_NUMBER);
			if (i != 0)
			{
				if (i == size - 1 && joinLastWithWord)
					builder.append(useOr ? strOr : strAnd);
				else
					builder.append(strComma);
			}
			// A name equal to "anonymous" in any case counts as having no name.
			if (name.length() != 0 && name.toLowerCase().compareTo("anonymous") != 0)
			{
				builder.append(name);
			}
			else
			{
				// partly hidden number for buddies without a name
				builder.append(number.substring(0, number.length() - 2)).append(strAnonymous);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Uses the same joining rules as getBuddyNamesAsString but emits the decrypted numbers only.
	 */
	public String getBuddyNumersAsString(boolean joinLastWithWord, boolean useOr)
	{
		String strOr = mContext.getString(R.string.ws_buddies_or);
		String strAnd = mContext.getString(R.string.ws_buddies_and);
		String strComma = mContext.getString(R.string.ws_buddies_comma);
		Vector<NameValues> buddies = getBuddyNumbers();
		StringBuilder builder = new StringBuilder();
		int size = buddies.size();
		for (int i = 0; i < size; i++)
		{
			String number = buddies.elementAt(i).getValue(NAMEVALUE_INDEX_NUMBER);
			if (i != 0)
			{
				if (i == size - 1 && joinLastWithWord)
					builder.append(useOr ? strOr : strAnd);
				else
					builder.append(strComma);
			}
			builder.append(number);
		}
		return builder.toString();
	}
	
	public boolean isPollingPending()
	{
		return getBooleanPolicy(POLLING_PENDING, false);
	}
	
	public void setPollingPending(boolean isPending)
	{
		setBooleanPolicy(POLLING_PENDING, isPending);
	}
	
	public long getPollingFailCounter()
	{
		return getLongPolicy(POLLING_FAIL_COUNTER, 0);
	}
	
	public void setPollingFailCounter(long count)
	{
		setLongPolicy(POLLING_FAIL_COUNTER, count);
	}
	
	public long getPollingNextTime()
	{
		return getLongPolicy(POLLING_NEXT_POLLING, 0);
	}
	
	public void setPollingNextTime(long nextTime)
	{
		setLongPolicy(POLLING_NEXT_POLLING, nextTime);
	}

	/**
	 * When the system's automatic time setting is 1, the system clock is trusted and returned. A
	 * missing setting counts as off. Otherwise a successful SNTP query is reused for 15 minutes of
	 * system time, and during that window the cached value is returned as is, not advanced. After
	 * the window a new query runs. On failure the system time is returned and mOldSystemTime is
	 * left alone, so the next call queries again.
	 */
	public long getCurrentTimeFromServer()
	{
		boolean isTimeSetFromNTP = false;
		
		long currSystemTime = System.currentTimeMillis(); 
		try
		{
			isTimeSetFromNTP = Settings.System.getInt(
					mContext.getContentResolver(),
					Settings.System.AUTO_TIME) == 1;
		}
		catch (Settings.SettingNotFoundException e)
		{
			Tracer.d("StateManager", "getCurrentTimeFromServer()", e);
		}
		
		long currentTime = currSystemTime;
		if (isTimeSetFromNTP == false)
		{
			//This is a sanity check to avoid thread getting struck into a loop because sntp for some way fails to set the time
			if (currSystemTime < mOldSystemTime + mAllowDiff)
			{
				currentTime = mLastSNTPTime;
			}else
			{
				SntpClient ntpClient = new SntpClient();
				// Let's randomly pick one server out of 3
				Random rand = new Random(System.currentTimeMillis());
				// nextInt(3) yields 0, 1 or 2, so one of three numbered pool host names is used.
				// The timeout passed is 20,000 ms.
				String strServerName = rand.nextInt(3) + ".pool.ntp.org";
				if (ntpClient.requestTime(mContext, strServerName, 20 * 1000))
				{
					mOldSystemTime = currSystemTime;
					// Current time equals the server time plus the monotonic time elapsed since
					// the reply. This makes the result independent of changes to the wall clock.
					long now = ntpClient.getNtpTime() + SystemClock.elapsedRealtime() - ntpClient.getNtpTimeReference();
					currentTime = now;
					mLastSNTPTime = now;
				}
			}
		}
		
		return currentTime;
		
	} 
	
	
	/**
	 * Each command helper opens the adapter, makes one call and closes it, all under the shared
	 * lock.
	 */
	public void addCommand(String command)
	{
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.insertCommand(command);
			db.close();
		}
	}
	
	public void deleteCommand(String commandID)
	{
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.deleteCommand(commandID);
			db.close();
		}
	}
	public void deleteAllCommand()
	{
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.deleteAllCommand();
			db.close();
		}
	}
	/**
	 * Uses the same adapter call as deleteCommand, with the URL passed as the argument.
	 */
	public void deleteCommandURL(String url)
	{
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.deleteCommand(url);
			db.close();
		}
	}
	
	public void addLocationData(String first, String second, String third, String fourth,
			String fifth, String sixth, String seventh)
	{
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			// The adapter receives the arguments in the order third, fourth, second, first, fifth,
			// sixth, seventh. Keep this mapping if either signature changes.
			db.addLocationData(third, fourth, second, first, fifth, sixth, seventh);
			db.close();
		}
	}
	
	/**
	 * Cursor columns 0 through 6 go to the LocationData constructor in column order. No cursor
	 * gives an empty Vector.
	 */
	public Vector<LocationData> getLocationData()
	{
		Vector<LocationData> vec = new Vector<LocationData>(5);
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			Cursor dbCursor = db.getLocationData();
			if(dbCursor == null){
				db.close();
				return vec;
			}
			if (dbCursor.moveToFirst()) {
				while (!dbCursor.isAfterLast()) {
					vec.add(new LocationData(dbCursor.getString(0), dbCursor.getString(1),
							dbCursor.getString(2), dbCursor.getString(3), dbCursor.getString(4),
							dbCursor.getString(5), dbCursor.getString(6)));
					dbCursor.moveToNext();
				}
			}
			dbCursor.close();
			db.close();
		}
		return vec;
	}
	
	public void removeAllLocationData()
	{
		Tracer.d("StateManager", "Remove all location data");
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.removeAllLocationData();
			db.close();
		}
	}
	
	/**
	 * Any exception is only logged; a failing alter does not reach the caller.
	 */
	public void alterLocationDatabase()
	{
		try
		{
			synchronized(DBAdapter.syncObject)
			{
				db.open();
				db.alterLocationDatabase();
				db.close();
			}
		}
		catch (Exception e)
		{
			Tracer.d("StateManager", "Exception in altering loc data: " + e.getMessage());
		}
	}
	
	public Vector<String>getAllWhiteListedAP()
	{
		Tracer.d("StateManager", "getAllWhiteListedAP starts");
		Cursor dbCursor;
		
		synchronized(DBAdapter.syncObject)
		{
			db.open();
		    dbCursor = db.getAllWhiteListedAP();
		    Vector<String> vec = new Vector<String>();
		    if(dbCursor == null){
		    	db.close();
				return vec;
			}
		    // moveToFirst guards the do-while, so an empty cursor adds nothing.
		    if (dbCursor.moveToFirst()) {
		        do {
		            String value = dbCursor.getString(0);
		            vec.add(value);
		        } while (dbCursor.moveToNext());
		    }
		    dbCursor.close();
		    db.close();
		    Tracer.d("StateManager", "getAllWhiteListedAP Ends returning.");
			return vec;
		}
	}
	
	/**
	 * Mirrors getAllWhiteListedAP against the blacklist table, returning column 0 of each row.
	 */
	public Vector<String>getAllBlackListedAP()
	{
		Tracer.d("StateManager", "getAllBlackListedAP starts");
		Cursor dbCursor;
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			dbCursor = db.getAllBlackListedAP();
		    Vector<String> vec = new Vector<String>();
		    if(dbCursor == null){
				db.close();
				return vec;
			}
		    
		    if (dbCursor.moveToFirst()) {
		        do {
		            String value = dbCursor.getString(0);
		            vec.add(value);
		        } while (dbCursor.moveToNext());
		    }
		    dbCursor.close();
		    db.close();
		    Tracer.d("StateManager", "getAllBlackListedAP Ends returning.");
		    return vec;
		}
	}
	public Vector<String> getCommandQueue()
	{
		Cursor dbCursor;
		
		synchronized(DBAdapter.syncObject)
		{
			db.open();
		    Vector<String> vec = new Vector<String>();
		    dbCursor = db.getAllCommands();
		    if(dbCursor == null){
		    	Tracer.d("StateManager", "dbCursor = " + dbCursor);
		    	db.close();
				return vec;
			}
			if (dbCursor.moveToFirst()) {
		        do {
		            // Column 1 holds the queued command text; column 0 is not returned.
		            String url = dbCursor.getString(1);
		            vec.add(url);
		        } while (dbCursor.moveToNext());
		    }
		    dbCursor.close();
		    db.close();
			return vec;
		}
	}
	
	/**
	 * A missing cursor counts as empty. Otherwise the queue is empty exactly when the cursor has
	 * no first row.
	 */
	public boolean isCommandQueueEmpty()
	{
		Cursor dbCursor;
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			dbCursor = db.getAllCommands();
			if(dbCursor == null){
		    	db.close();
				return true;
			}

			boolean fHasMoreCommand = dbCursor.moveToFirst();
			dbCursor.close();
			db.close();
			
			if (fHasMoreCommand)
				return false;
			else
				return true;
		}
	}

	// WiFi access point lists
	public void addWiFiInRememberList(String SSID, boolean fBlacklist)
	{
		// Empty or null SSIDs are rejected with a log entry and never reach the table.
		if(TextUtils.isEmpty(SSID))
		{
			Tracer.e("StateManager", "Empty AccessPoint will not be added to list");
			return;
		}
		
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			db.insertWiFiList(SSID, fBlacklist);
			if(fBlacklist)
				Tracer.d("StateManager", "AccessPoint = [" + SSID + "] Added to BlackList");
			else
				Tracer.d("StateManager", "AccessPoint = [" + SSID + "] Added to WhiteList");
			db.close();
		}
	}
	
	public boolean isBlackListedAP(String SSID)
	{
		// An empty or null SSID counts as blacklisted. isWhiteListedAP reports false for it.
		if(TextUtils.isEmpty(SSID)){
			return true;
		}
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			boolean isBlackLsited = db.isInBlackList(SSID);
			db.close();
			return isBlackLsited;
		}
	}
	
	public boolean isWhiteListedAP(String SSID)
	{
		if(TextUtils.isEmpty(SSID))
		{
			return false;
		}
		synchronized(DBAdapter.syncObject)
		{
			db.open();
			boolean isWhiteLsited = db.isInWhiteList(SSID);
			db.close();
			return isWhiteLsited;
		}
	}
	
	public void clearWiFiChoiceList() {
		Tracer.d("StateManager", "clearning wifi choice list");
		synchronized (DBAdapter.syncObject) {
			db.open();
			db.ClearWiFiList();
			db.close();
		}
		Tracer.d("StateManager", "wifi choice list cleared.");
	}
	
	public void setISPUserEmailHash(String strUserEmailHash)
	{
		setStringPolicy(ISP_USER_EMAIL_HASH, strUserEmailHash);
	}
	
	public String getISPUserEmailHash()
	{
		return getStringPolicy(ISP_USER_EMAIL_HASH, "");
	}
	
	public void simPresent(boolean simPresent)
	{
		setBooleanPolicy(IS_SIM_PRESENT, simPresent);
	}
	
	public boolean wasSIMPresentOnLastBoot()
	{
		// Defaults to true when no boot has recorded a SIM state.
		return getBooleanPolicy(IS_SIM_PRESENT, true);
	}
	
	public void setCurrentSIM(String imsiNumber)
	{
		setStringPolicy(CURRENT_SIM, imsiNumber);
	}
	
	public String getCurrentSIM()
	{
		return getStringPolicy(CURRENT_SIM, "");
	}
	
	public void setSkipClickedOnce()
	{
		setBooleanPolicy(SKIP_CLICKED, true);
	}
	
	public boolean isSkipClickedOnce()
	{
		return getBooleanPolicy(SKIP_CLICKED, false);
	}
	
	public void setNormalIMSIUsed()
	{
		setBooleanPolicy(NORMAL_IMSI_USED, true);
	}
	
	public void setSendForcedAuthSIMFlag(boolean bSendFlag)
	{
		setBooleanPolicy(SEND_FORCED_AUTHSIM, bSendFlag);
	}
	
	public boolean sendForcedAuthSIMFlag()
	{
		return getBooleanPolicy(SEND_FORCED_AUTHSIM, false);
	}
	
	public boolean isNormalIMSIUsed()
	{
		return getBooleanPolicy(NORMAL_IMSI_USED, false);
	}

	
	
	/**
	 * STORED_SMS holds entries separated by "||", each written as address::body::retries. For
	 * example "123::hi::2||456::yo::0" yields two send-SMS intents with retry counts 2 and 0. An
	 * entry without exactly three parts is skipped, including one whose body contains "::". An
	 * empty store splits into one empty entry, which is skipped. A retries value that is not a
	 * number ends the loop, and intents built before it are still returned.
	 */
	public Vector<Intent> getStoredSMS() {
		Vector<Intent> vecSendSMSIntents = new Vector<Intent>(5);

		String str = getStringPolicy(STORED_SMS, "");

		Tracer.d("StateManager", "Resending stored SMS = " + str);

		try {
			// The pipes are escaped because split takes a regular expression.
			String[] split = str.split("\\|\\|");
			if (split.length > 0) {
				for (int i = 0; i < split.length; i++) {
					Intent intent = QuaveVexIntents.SEND_SMS.getIntentObj(mContext);
					String[] info = split[i].split("::");
					if (info.length == 3) {
						intent.putExtra("com.ixsarix.sms.address", info[0]);
						intent.putExtra("com.ixsarix.sms.body", info[1]);
						intent.putExtra("com.ixsarix.sms.delete", false);
						int retries = Integer.parseInt(info[2]);
						intent.putExtra("com.ixsarix.sms.retries", retries);
						vecSendSMSIntents.add(intent);
					} else {
						Tracer.d("StateManager",
								"Incomplete SMS information found");
					}
				}
			}
		} catch (Exception e) {
			Tracer.d("StateManager",
					"Exception in finding out the stored SMS", e);
		}
		
		return vecSendSMSIntents;
	}
	
	public void resetStoredSMS() {
		setStringPolicy(STORED_SMS, "");
	}
	
	/**
	 * Fires only for a trial license, only while the trial flag is unset, and only when exactly
	 * one whole day has been used. It sets the flag as it fires, so it returns true once until
	 * resetReminders clears it.
	 */
	public boolean showTrialReminder()
	{
		if(ConfigManager.getInstance(mContext).isTrial())
		{
			if(getBooleanPolicy(PAYMENT_NOTIFICATION_TRIAL, false) == false)
			{
				int currDecimalValue = getSubscriptionDaysUsed();
				Tracer.d("StateManager", "Trial days used = " + currDecimalValue);
				if(currDecimalValue == 1)
				{
					setBooleanPolicy(PAYMENT_NOTIFICATION_TRIAL, true);
					return true;
				}		
			}
		}
		return false;
	}
	public boolean showSubscriptionExpiryReminder()
	{
		ConfigManager cm = ConfigManager.getInstance(mContext);
		
		// Free and paid-unlimited licenses never get expiry reminders.
		if(cm.isFree() ||  cm.isPaidUnlimited() )
		{
			return false;
		}else
		{
			int currDecimalValue = getSubscriptionDaysLeft();
			Tracer.d("StateManager", "Sub days left = " + currDecimalValue);
			// Each threshold fires once. Example: 2.5 days remaining rounds up to 3 and sets
			// EXPIRY2; 0.5 days rounds up to 1 and sets EXPIRY1.
			if(currDecimalValue == 1 && getBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY1, false) == false)
			{
				setBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY1, true);
				return true;
			}else if(currDecimalValue == 3 && getBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY2, false) == false)
			{
				setBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY2, true);
				return true;
			}else
			{
				return false;
			}
		}
	}
	
	/**
	 * Called by startSubscription so that the reminders for a new period start unfired.
	 */
	public void resetReminders()
	{
		setBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY1, false);
		setBooleanPolicy(PAYMENT_NOTIFICATION_EXPIRY2,false);
		setBooleanPolicy(PAYMENT_NOTIFICATION_TRIAL, false);
	}
	
	/**
	 * Writes the raw text "WRONGVALUE" under PT_IMEI. getStoredIMEI then returns that text, and
	 * the key stays present, so initialize will not run the migration.
	 */
	public void screwUpTheSettings()
	{
		// deliberately stores an invalid IMEI
		setStringPolicyWithoutEncrypt(PT_IMEI, "WRONGVALUE");
	}
	
	public void setZipFileName(String fileName)
	{
		setStringPolicy(ZIP_FILE_NAME, fileName);
	}
	
	public String getZipFileName()
	{
		return getStringPolicy(ZIP_FILE_NAME, "");
	}
	
	public void setMigrationRequiredment(boolean state){
		setBooleanPolicy(MIGRATION_REQUIRED, state);
	}
	
	public boolean getMigrationRequirement(){
		return getBooleanPolicy(MIGRATION_REQUIRED,false);
	}
	
	public void setShowWhatsNew(boolean value)
	{
		setBooleanPolicy(SHOW_WHATS_NEW, value);
	}
	
	public boolean showWhatsNew()
	{
		return getBooleanPolicy(SHOW_WHATS_NEW, false);
	}
	
	public void setShowUPAPrompt(boolean value)
	{
		setBooleanPolicy(SHOW_UPA_PROMPT, value);
	}
	
	public boolean showUPAPrompt()
	{
		return getBooleanPolicy(SHOW_UPA_PROMPT, true);
	}
	
	public void setSubscriptionTrialAtExpiry(boolean value)
	{
		setBooleanPolicy(SUBSCRIPTION_TRIAL_AT_EXPIRY, value);
	}
	
	public boolean wasSubscriptionTrialAtExpiry()
	{
		return getBooleanPolicy(SUBSCRIPTION_TRIAL_AT_EXPIRY, true);
	}
	
	
	
	public long getACenterNotificationShowTime()
	{
		return getLongPolicy(ACENTER_NOTIFICATION_SHOW_TIME, 0);
	}
	
	/**
	 * Reads the app's default shared preferences, not PREFS_APP, as a plain boolean that defaults
	 * to true.
	 */
	public boolean isACenterNotificationEnable()
	{
		SharedPreferences prefs = PreferenceManager
		        .getDefaultSharedPreferences(mContext);
		
		return prefs.getBoolean(mContext.getString(R.string.ws_pref_action_center_notification_key), true);
	}
	
	public void setACenterNotificationShowTime(long lTime)
	{
		setLongPolicy(ACENTER_NOTIFICATION_SHOW_TIME, lTime);
	}
	
	// CLU Specific
	public void setCLU_URL(String url)
	{
		setStringPolicy(CLU_UPDATE_URL, url);
	}
	
	public String getCLU_Url()
	{
		return getStringPolicy(CLU_UPDATE_URL, "");
	}
	
	public void setNextCluCheckTime(long time)
	{
		setLongPolicy(CLU_NEXT_CHECK_TIME, time);
	}
	
	public long getNextCluCheckTime()
	{
		return getLongPolicy(CLU_NEXT_CHECK_TIME,0);
	}
	
	public void setUpdatedAppState(boolean val)
	{
		setBooleanPolicy(CLU_IS_UPDATED_FLAG, val);
	}
	
	public boolean isAppUpdated()
	{
		// Defaults to true when the key is missing; initialize also seeds true.
		return getBooleanPolicy(CLU_IS_UPDATED_FLAG, true);
	}
	
	public String getRemainingLicenses()
	{
		return getStringPolicy("REMAINING_LICENSES", "0");
	}
	
	/**
	 * Only text that parses as an integer 0 or greater is stored. "-1", "abc" and null are ignored
	 * silently, because parseInt(null) throws NumberFormatException, which is caught.
	 */
	public void setRemainingLicenses(String count)
	{
		boolean valid = false;
		try {
			if (Integer.parseInt(count) >= 0)
				valid = true;
		} catch (Exception e) {
			// not a number, ignore
		}
		if (valid)
			setStringPolicy("REMAINING_LICENSES", count);
	}
	
	public String getTotalLicenses()
	{
		return getStringPolicy("TOTAL_LICENSES", "1");
	}
	
	/**
	 * Same check as setRemainingLicenses; the stored default read back is "1".
	 */
	public void setTotalLicenses(String count)
	{
		boolean valid = false;
		try {
			if (Integer.parseInt(count) >= 0)
				valid = true;
		} catch (Exception e) {
			// not a number, ignore
		}
		if (valid)
			setStringPolicy("TOTAL_LICENSES", count);
	}
	
	/**
	 * Does nothing unless the device is activated. The current locale is copied into config. The
	 * SIM's MCC is the first three characters of the IMSI MCC+MNC. A registered MCC that is not a
	 * number, or an IMSI value shorter than three characters, throws from parseInt or substring.
	 */
	public void updateConfiguration(Configuration config)
	{
		boolean activated = isActivated();
		Tracer.d("StateManager", "updateConfiguration: isActivated " + activated);
		if (activated)
		{
			if (config == null)
				config = new Configuration();
			config.locale = mContext.getResources().getConfiguration().locale;
			Tracer.d("StateManager", "updateConfiguration locale " + config.locale);
			String mcc = getMCC();
			String simMcc = "";
			Tracer.d("StateManager", "Registered MCC from PolicyManager " + mcc);
			Tracer.d("StateManager", "Current device MCC  " + config.mcc);
			String imsiMccMnc = CommonPhoneUtils.getIMSIMCCMNC(mContext);
			if (imsiMccMnc != null && !imsiMccMnc.equals(""))
			{
				Tracer.d("StateManager", "SIM operator " + imsiMccMnc);
				simMcc = imsiMccMnc.substring(0, 3);
				Tracer.d("StateManager", "MCC from IMSI " + simMcc);
			}
			// apply the registered MCC when it differs from the SIM's
			if (!mcc.equals("") && !mcc.equals(simMcc))
			{
				int deviceMcc = config.mcc;
				config.mcc = Integer.parseInt(mcc);
				mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
				Tracer.d("StateManager", "MCC after updation IMSI " + mContext.getResources().getConfiguration().mcc);
				// Only the app resources keep the override; the caller's Configuration object gets
				// its original MCC back.
				config.mcc = deviceMcc;
			}
			int deviceMcc = config.mcc;
			Tracer.d("StateManager", "deviceMCC is: " + deviceMcc);
			// "000" means no registered MCC, fall back to the SIM's
			if (mcc.equals("000") && !simMcc.trim().equals("") && Integer.parseInt(simMcc) != deviceMcc)
			{
				config.mcc = Integer.parseInt(simMcc);
				mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
				Tracer.d("StateManager", "device MCC after updation " + mContext.getResources().getConfiguration().mcc);
				config.mcc = deviceMcc;
			}
		}
		else
		{
			Tracer.d("StateManager", "updateConfiguration: device not activate, no config update ");
		}
	}
	
	/**
	 * The editor-based setters only stage values, and the caller must commit. initialize commits
	 * once after seeding defaults.
	 */
	protected void setBooleanPolicy(SharedPreferences.Editor edits, String key,
			boolean value) {
		setStringPolicy(edits, key, value ? "true" : "false");
	}
	protected void setLongPolicy(SharedPreferences.Editor edits, String key,
			long value) {
		setStringPolicy(edits, key, String.valueOf(value));
	}
	/**
	 * Empty or null values are staged without encryption. If encryption throws, the plaintext
	 * value is staged and the error is logged.
	 */
	protected void setStringPolicy(SharedPreferences.Editor edits, String key,
			String value) {
		// encrypt the value
		if (strEncKey != null && strEncKey.length() > 0 && value != null
				&& value.length() > 0) {
			try {

				value = AESEncryption.CBCEncryptAndBase64EncodeString(value,
						strEncKey);

			} catch (Exception e) {
				Tracer.e("StateManager", "Error in encrypting " + key, e);
			}
		}
		edits.putString(key, value);

	}
	public void setBooleanPolicy(String key, boolean value) {
		setStringPolicy(key, value ? "true" : "false");
	}
	/**
	 * The default is passed as text, so a missing key parses back to defValue. Stored text that is
	 * not a number, or that failed to decrypt into a number, also gives defValue: "abc" returns
	 * defValue.
	 */
	public long getLongPolicy(String key, long defValue) {
		String result = getStringPolicy(key, String.valueOf(defValue));
		long lResult = 0;

		try {
			lResult = Long.valueOf(result);
		} catch (Exception e) {
			Tracer.e("StateManager", "error in parsing long pref value " + key,
					e);
			lResult = defValue;
		}

		return lResult;
	}
	public void setLongPolicy(String key, long value) {
		setStringPolicy(key, String.valueOf(value));
	}
	public void setStringPolicyWithoutEncrypt(SharedPreferences.Editor edits, String key, String value) {
		edits.putString(key, value);
	}
	/**
	 * Writes raw and commits immediately. Values stored this way must be read with
	 * getStringPolicyWithoutDecrypt or getNonEncStringPolicy.
	 */
	public void setStringPolicyWithoutEncrypt(String key, String value) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);
		SharedPreferences.Editor edits = settings.edit();
		edits.putString(key, value);
		edits.commit();
	}
	/**
	 * get string policy without decryption
	 * 
	 */
	public String getStringPolicyWithoutDecrypt(String name,
			String nameValDefault) {
		String result = null;

		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);

		result = settings.getString(name, nameValDefault);

		return result;
	}
	/**
	 * Opens the preferences file and commits once per call, synchronously. Encryption happens only
	 * with a non-empty key and a non-empty value. If encryption throws, the plaintext value is
	 * written and the error logged.
	 */
	public void setStringPolicy(String key, String value) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);
		SharedPreferences.Editor edits = settings.edit();
		// encrypt the value
		if (strEncKey != null && strEncKey.length() > 0 && value != null
				&& value.length() > 0) {
			try {
				value = AESEncryption.CBCEncryptAndBase64EncodeString(value,
						strEncKey);
			} catch (Exception e) {
				Tracer.e("StateManager", "Error in encrypting " + key, e);
			}
		}
		edits.putString(key, value);

		edits.commit();
	}
	/**
	 * With encrypt false the value is stored raw, as setAppName does for APP_NAME.
	 */
	public void setStringPolicy(String key, String value, boolean encrypt) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);
		SharedPreferences.Editor edits = settings.edit();
		// encrypt the value
		if (encrypt) {
			if (strEncKey != null && strEncKey.length() > 0
					&& value != null && value.length() > 0) {
				try {
					value = AESEncryption.CBCEncryptAndBase64EncodeString(
							value, strEncKey);
				} catch (Exception e) {
					Tracer.e("StateManager", "Error in encrypting " + key, e);
				}
			}
		}
		edits.putString(key, value);

		edits.commit();
	}
	public boolean hasPolicy(String key) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);
		return settings.contains(key);
	}
	/**
	 * A missing key returns the default without decrypting it. A present non-empty value is
	 * decrypted when a key exists. If decryption throws, the default is returned, so values
	 * written raw must go through the raw readers instead. An empty stored value is returned as
	 * is.
	 */
	public String getStringPolicy(String name, String nameValDefault) {
		String result = null;

		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);

		if (settings.contains(name))
			result = settings.getString(name, nameValDefault);
		else {
			return nameValDefault;
		}

		if (strEncKey != null && strEncKey.length() > 0 && result != null
				&& result.length() > 0) {
			try {
				result = AESEncryption.CBCBase64DecodeAndDecryptString(result,
						strEncKey);
			} catch (Exception e) {
				Tracer.e("StateManager", "Error in decrypting " + name
						+ " with value " + result, e);
				result = nameValDefault;
			}
		}

		return result;
	}
	
	/**
	 * An empty or missing stored name falls back to the app_name string resource.
	 */
	public String getAppName() {
		String appName = getNonEncStringPolicy(APP_NAME, "");
		if (TextUtils.isEmpty(appName)) {
			appName = mContext.getString(R.string.app_name);
		}
		
		return appName;
	}

	public void setAppName(String appName) {
		setStringPolicy(APP_NAME, appName, false);
	}
	
	public String getNonEncStringPolicy(String name, String nameValDefault) {
		String result = null;

		SharedPreferences settings = mContext.getSharedPreferences(PREFS_APP,
				0);

		if (settings.contains(name))
			result = settings.getString(name, nameValDefault);
		else {
			result = nameValDefault;
		}

		return result;
	}
	
	public boolean keepBrandingIDAfterDisconnect() {
		return getBooleanPolicy("KEEP_BRANDING_ID_AFTER_DISCONNECTION", false);
	}
	
	public void setKeepBrandingIDAfterDisconnect(boolean keep) {
		setBooleanPolicy("KEEP_BRANDING_ID_AFTER_DISCONNECTION", keep);
	}
	
	/**
	 * Reads a separate preferences file named "IntelVplPreferences" and Base64-decodes the value
	 * with the platform default charset. It returns null when the value is missing or empty and
	 * the given default is empty.
	 */
	public String getSkuDataFromIntelVpl(String name, String nameValDefault) {
		String result = null;
		SharedPreferences settings = mContext.getSharedPreferences(
				"IntelVplPreferences", 0);

		String lValue = settings.getString(name, nameValDefault);
		
		if(!TextUtils.isEmpty(lValue)) {
			byte lValueBytes[] = Base64.decode(lValue.getBytes(),Base64.DEFAULT);
			result = new String((byte[]) lValueBytes.clone());
		}
		Tracer.d("StateManager", "lValue VPL = "+ result);
		return result;
	}
	
	public boolean isGCMMigrationRequired() {
		// Defaults to true, so migration counts as required until a false value is stored.
		return getBooleanPolicy(GCM_MIGRATION_REQUIRED,true);
	}
	
	public void setGCMMigrationRequired(boolean isRequired) {
		setBooleanPolicy(GCM_MIGRATION_REQUIRED, isRequired);
	}
}
