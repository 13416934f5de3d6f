/*
 * Holds the app's shared static values: preference keys, intent action and extra strings,
 * notification, request and result codes, payment type codes, menu numbers, and time spans in
 * milliseconds. It also holds two nested enums that name the app's dialogs and toasts. The
 * primitive and String fields are compile-time constants, so their values are copied into any
 * class that reads them, and changing one means recompiling those readers. Nothing here keeps
 * runtime state. The only behaviour is DialogID.getID, which turns a dialog constant into an int.
 */
package com.ixsarix.utils;

public class Constants {
    
	public static final String PREFERENCES_EULA = "eula";
	/**
	 * The key is built by joining the two parts, "eula" + ".accepted", which gives
	 * "eula.accepted". Changing PREFERENCES_EULA therefore also changes this key.
	 */
	public static final String PREFERENCE_EULA_ACCEPTED = PREFERENCES_EULA
			+ ".accepted";
	public static final String CORRUPTEDSETTINGS = "corruptedSettings";
	public static final String IsBoot = "bIsBoot";

	public static final boolean DEBUG = false;

	public static final String AMAZON_MARKET_STORE = "amzn://apps/android?p=";
	public static final String GOOGLE_MARKET_STORE = "market://details?id=";
	public static final boolean USE_ANDROID_ID_AS_DEVICE_ID = false;
	public static final String MSS_PACKAGE_NAME = "com.quavevex.suite";

	/**
	 * The Dialog IDs
	 */
	public enum DialogID {
		/*
		 * Dialogs corresponding to lock/unlock PIN user inputs
		 */
		PIN_CORRECT, // No Error
		PIN_FORMAT_OK, // No Error
		PIN_FORMAT_ERROR,
		PIN_INCORRECT,
		PIN_OLD_INCORRECT,
		PIN_CHANGE_MISMATCH,
		/*
		 * Error Dialogs corresponding to change PIN Input
		 */
		CHANGE_PIN_MISMATCH,
		CHANGE_PIN_FORMAT_ERROR,
		/*
		 * Lock device PIN SMS warnings
		 */
		PIN_TEMP_EXPIRED,
		PIN_TEMP_SENT,
		PIN_TEMP_INVALID_SIM,
		PIN_SMS_NOT_ACCEPTED,
		PIN_SMS_DESCRIPTION,

		/*
		 * Dialogs corresponding to phone number user inputs
		 */
		MSISDN_ZERO_PREFIX,
		MSISDN_ERROR,
		MSISDN_MISMATCH,
		ERROR_INVALID_SIM_STATE,
		ERROR_EXPORT_COMPLIANT_BLOCK,
		/*
		 * Error Dialogs corresponding to activation
		 */
		ACTIVATION_MISSING_OR_INVALID_INSTALLID,
		ACTIVATION_MISSING_SUBSCRIPTION_INFORMATION,
		ACTIVATION_MSISDN_VERIFICATION_ERROR,
		ACTIVATION_ERROR_1_NOT_PROV_1,
		ACTIVATION_ERROR_2_PIN_MISSING,
		ACTIVATION_ERROR_3_INCORRECT_PIN,
		ACTIVATION_ERROR_4_DUPLICATE_IMEI,
		ACTIVATION_ERROR_5_TRIAL_EXP,
		ACTIVATION_ERROR_6_SUB_EXP,
		ACTIVATION_ERROR_7_NOT_PROV_2,
		ACTIVATION_ERROR_9_MALFORMED_REQUEST,
		ACTIVATION_ERROR_A_DUPLICATE_EMAIL,
		ACTIVATION_ERROR_B_ISB_NO_RESP,
		ACTIVATION_ERROR_C_DUPLICATE_SERVICE,
		ACTIVATION_ERROR_D_ANOTHER_DEVICE_EXISTS,
		ACTIVATION_ERROR_E_DEVICE_FRIENDLY_NAME_EXISTS,
		ACTIVATION_ERROR_G_ACTCODE_WRONG_EMAIL,
		ACTIVATION_ERROR_J_AUTHENTICATION_FAILED,
		ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT,
		ACTIVATION_ERROR_L_DUPLICATE_IMEI,
		ACTIVATION_ERROR_M_PIN_LOCKED_OUT,
		ACTIVATION_ERROR_6_INVALID_EMAIL,
		ACTIVATION_ERROR_UNKNOWN,

		ANDROID_VERSION_NOT_SUPPORTED,

		ACTIVATION_ERROR_DATA_LOSS,
		TABLET_ACTIVATION_ERROR_4_DUPLICATE_IMEI,
		TABLET_ACTIVATION_ERROR_C_DUPLICATE_SERVICE,
		ACTIVATION_ERROR_GET_LICENSE_FAILED_AUTHENTICATION,
		ACTIVATION_ERROR_GET_LICENSE_INVALID_ASP,
		TABLET_ACTIVATION_ERROR_4_DUPLICATE_IMEI_MAA_OVER_TRIAL,
		ACTIVATION_ERROR_TIMEOUT,
		ACTIVATION_SMS_ERROR_TIMEOUT,
		/*
		 * Activation code invalid dialog
		 */
		ACTIVATION_CODE_INVALID_LENGTH,
		ACTIVATION_CODE_INVALID,

		VERIFY_PHONE_ERROR_FLIGHT_MODE,
		
		INFO_PIN_CHANGE_SYNC_LATER,

		/*
		 * network connection error
		 */
		ERROR_NO_INTERNET,
		ACTIVATION_SUCCESS,
		/*
		 * Error Dialogs corresponding to buddy numbers added
		 */
		BUDDY_NUM_NO_CC_ERROR,
		NO_BUDDY_NUM,
		BUDDY_MAX_ERROR,
		BUDDY_MIN_ERROR,
		BUDDY_CONTACT_NUMBER_EMPTY,
		BUDDY_CONTACT_NUMBER_EXIST,
		NOT_MOBILE_NUM,
		SIM_IMSI_ADDED,

		OK,

		// Logout Related Dialog options
		FORGOT_WS_PIN,
		FORGOT_MFE_PASSWORD,

		// PayX Related Dialog Options
		PAYMENT_TRIAL_INFO, PAYMENT_FEATURE_UNAVAILABLE, PAYMENT_CHECK_ERROR, PAYMENT_UPDATE_SUCCESS, PAYMENT_CURRENT_LICENSE,

		// C2DM registration Dialog Options
		C2DM_SUCCESS,
		C2DM_SERVICE_NOT_AVAILABLE_ERROR,
		C2DM_ACCOUNT_MISSING_ERROR,
		C2DM_AUTHENTICATION_FAILED_ERROR,
		C2DM_TOO_MANY_REGISTRATIONS_ERROR,
		C2DM_INVALID_SENDER_ERROR,
		C2DM_PHONE_REGISTRATION_ERROR,
		C2DM_TIMEOUT_ERROR,
		
		DISCLAIMER_0,
		DISCLAIMER_SE,
		DISCLAIMER_MAA,
		
		INVALID_EMAIL,
		INVALID_PASSWORD,
		PASSWORD_MISMATCH,
		INVALID_DATA_ENTERED,
		EMPTY_DEVICE_NAME,

		DUPLICATE_DEVICE_FRIENDLY_NAME,
		INVALID_COUNTRY_CODE,
		INVALID_COUNTRY_CODE_FORMAT,
		TELCO_NOT_SUPPORTED,
		
		GENERAL_INPUT_ERROR,
		
		BETA_WELCOME_PROMPT,
		
		CLEARED_DATA,
		
		DYNAMIC_BRANDING_ERROR, 
		
		ICBS_UPGRADE_REQUIRED //add dialog IDs just before this ID
		
		;
		

		/**
		 * Enum.hashCode is final and returns Object's identity hash, not ordinal(). So a
		 * constant's number is stable only within one process, may differ after a restart, and
		 * does not depend on declaration order. Reordering or inserting constants leaves these IDs
		 * unaffected, but it does change ordinal() and the order of values().
		 */
		public final int getID() {
			return this.hashCode();
		}
	}

	/**
	 * The Toast IDs
	 */
	public enum ToastID {
		/**
		 * Unlike DialogID, this enum has no numeric accessor, so callers get only the enum's own
		 * ordinal or name.
		 */
		ACTIVATION_SUCCESS, PHONE_NUM_VERIFIED, EMAIL_INVALID, EMAIL_DUPLICATE, ACENTER_DEVICE_ADMIN, USER_BEING_TRACKED,
		BACKUP_BEFORE_WIPE_COMPLETED, WIPE_COMPLETED, NO_DATA_TO_BACKUP, BACKUP_UNSUCCESSFUL, WIPE_CANCELLED
	}

	// Activity Requests for changing or remove PIN
	public static final int PIN_REQUEST = 11;
	/**
	 * A cancel result of 1 and an OK result of 999 keep these two outcomes apart. The same number
	 * 1 is also used by REG_SUCCESSFUL and RC_CHANGE_PIN_FROM_TEMP_PIN, so each code is meaningful
	 * only within its own request.
	 */
	public static final int PIN_RESULT_CANCEL = 1;
	public static final int PIN_RESULT_OK = 999;

	public static final int REG_SUCCESSFUL = 1;

	// Wipe Notification Flag

	public static final String WIPE_NOTIFICATION_FLAG = "WIPE_NOTIFICATION_FLAG";
	/**
	 * Notification numbers in this class are 7, 8, 11, 14 through 19, 100, 101 and 102, with no
	 * two alike. On Android, posting a notification with the same id replaces the one already
	 * shown, so a new id must avoid these values.
	 */
	public static final int WIPE_NOTIFICATION = 100;

	public static final int LOOPBACK_MSG_NOTIFICATON = 101;
	public static final int WIPE_FACTORY_RESET_ACK_COMPLETE = 2;

	// Backup Notification flag
	public static final String BACKUP_NOTIFICATION_FLAG = "BACKUP_NOTIFICATION_FLAG";
	public static final int BACKUP_NOTIFICATION = 7;

	// Activity result for action activities

	public static final int RC_CHANGE_PIN_FROM_TEMP_PIN = 1;
	public static final int RC_CHANGE_PIN = 2;
	public static final int RC_RESULT_OK = 3;
	public static final int RC_RESULT_CANCEL = 4;

	// Auto Backup Notification
	public static final int AUTO_BACKUP_NOTIFICATION = 11;

	// RESTORE Notification
	public static final int RESTORE_NOTIFICATION = 19;
	public static final String RESTORE_NOTIFICATION_FLAG = "RESTORE_NOTIFICATION_FLAG";

	public static final int SPLASH_ACTIVITY_NOTIFICATION = 8;

	public static final int UPA_INSTALLED = 12;

	public static final int CORRUPT_SETTINGS = 13;

	// PAYX Renewal Notification
	public static final int PAYMENT_NOTIFICATION = 14;

	// Notification IDs
	public static final int CLU_NOTIFICATION = 15;

	public static final int VSM_NOTIFICATION = 16;
	public static final int ACTION_CENTER_NOTIFICATION = 17;
	
	public static final int CONFLICT_APP_WARNING_NOTIFICATION = 18;

	// PAYX Types
	public static final int PAYMENT_UNKNOWN = 0;
	public static final int PAYMENT_EBIZ = 1;
	public static final int PAYMENT_LICENSE_KEYS = 2;
	public static final int PAYMENT_GCO = 3;
	public static final int PAYMENT_WEB = 4;
	public static final int PAYMENT_AMAZON = 5;

	// PAYMENT types
	public static final int TYPE_SUBSCRIPTION_KEY = 1;
	public static final int TYPE_EBIZ_CARD = 2;

	// Time constants
	public static final int ONE_WEEK = 604800000;
	public static final int ONE_DAY = 86400000;
	public static final int ONE_HOUR = 3600000;
	public static final int ONE_MINUTE = 60000;
	public static final int ONE_SECOND = 1000;

	/**
	 * This matches ONE_DAY / ONE_HOUR, which is 86,400,000 / 3,600,000 = 24.
	 */
	public static final int HOURS_IN_ONE_DAY = 24;
	/**
	 * The three location-reminder request codes are distinct seven-digit numbers, far above the
	 * small request and notification codes elsewhere in this class.
	 */
	public static final int LOC_REMINDER_FIRST_NOTIFICATON_REQUEST_ID = 2030507;
	public static final int LOC_REMINDER_SEC_NOTIFICATON_REQUEST_ID = 2030608;
	public static final int LOC_REMINDER_DUMMY_NOTIFICATON_REQUEST_ID = 2130609;
	/**
	 * Written as 101 + 1 to place it one above LOOPBACK_MSG_NOTIFICATON (101), giving 102, so the
	 * two notifications get separate ids.
	 */
	public static final int LOC_REMINDER_MSG_NOTIFICATON_ID = 101 + 1;
	/**
	 * These strings are section and field names used as lookup keys. A lookup by key matches the
	 * exact text, so any spelling change breaks it.
	 */
	public static final String APPS_REMINDER_HEAD = "app_reminder";
	public static final String UPSELL_STAGES_HEAD = "upsell_stages";
	public static final String DEBUG_LOGS_HEAD = "logging_config";
	public static final String APP_RATING_HEAD = "user_feedback_config";
	public static final String GA_KEY_INFO_FWD = "ga_data_trail";
	public static final String KEY_UPSELL_INITIATED_EVENT = "upsell_initiated_event";
	public static final String KEY_STATE = "state";
	public static final String KEY_PROMO_CODE_TYPE = "promo_code_type";
	
	//INTENTS BEGIN
	public static final String INTENT_EDIT_PREF = "com.ixsarix.edit_preferences";
	public static final String INTENT_SHOW_HELP = "mcafee.intent.action.help";
	public static final String INTENT_PICK_CONTACT = "com.ixsarix.pick_buddy_contact_list";
	public static final String INTENT_SEND_SMS = "com.ixsarix.send_sms";
	public static final String INTENT_SEND_LOCATION = "com.ixsarix.send_location";
	public static final String INTENT_LOCK_DEVICE = "com.ixsarix.lockdevice";
	public static final String INTENT_EDIT_BUDDY_LIST = "com.ixsarix.edit_buddy_list";
	public static final String INTENT_UPDATED_SUBSCRIPTION="com.ixsarix.updated_subscription";
	public static final String INTENT_SHOW_MAIN_MENU = "com.ixsarix.show_main_menu";

	public static final String INTENT_DEL_SMS = "com.ixsarix.lockservice_delsms";
	public static final String INTENT_LOCK_SERVICE = "com.ixsarix.lockservice";
	public static final String INTENT_SHOW_LOCK_AGAIN = "com.ixsarix.lockservice_showlockagain";
	public static final String INTENT_RESEND_SMS = "com.ixsarix.resend_sms";
	public static final String INTENT_BOOT_COMPLETED = "com.ixsarix.boot_completed";

	public static final String INTENT_CHANGE_PIN = "com.ixsarix.change_pin";
	/**
	 * Keys starting INTENT_EXTRA_ name extras carried inside an intent rather than actions. They
	 * share the action namespace style, so the two kinds are told apart only by the field name.
	 */
	public static final String INTENT_EXTRA_CHANGE_PIN_REASON = "com.ixsarix.change_pin_reason";
	public static final String INTENT_CHANGE_PIN_FROM_TEMP_PIN = "com.ixsarix.change_pin_from_temp_pin";
	public static final String INTENT_EXTRA_TEMP_PIN = "com.ixsarix.temp_pin";

	public static final String INTENT_EXTRA_NOTIFY_BUDDY = "com.ixsarix.edit_buddy_notify";

	public static final String INTENT_ACTIVATE_ON_WEB = "com.zenrivio.activate_on_web";
	public static final String INTENT_ACTIVATE_PHONE = "com.ixsarix.activate_phone";
	public static final String INTENT_EXTRA_CONTACT_NAME = "com.ixsarix.contact_name";
	public static final String INTENT_EXTRA_CONTACT_NUM = "com.ixsarix.contact_number";
	public static final String INTENT_EXTRA_CONTACT_BUDDIES = "com.ixsarix.contact_buddies";

	public static final String INTENT_EXTRA_MARK_SMS = "com.ixsarix.sms.maskSMS";

	public static final String INTENT_STRING_MARK_SMS_INDEX = "com.ixsarix.sms.maskSMSIndex";
	public static final String INTENT_EXTRA_SMS_ADDR = "com.ixsarix.sms.address";
	public static final String INTENT_EXTRA_SMS_DELETE = "com.ixsarix.sms.delete";
	public static final String INTENT_EXTRA_SMS_BODY = "com.ixsarix.sms.body";
	public static final String INTENT_EXTRA_SMS_RETRIES = "com.ixsarix.sms.retries";
	
	public static final String INTENT_APPS_REMINDER_LIST = "com.ixsarix.app_reminder_list";
	public static final String INTENT_EXTRA_APPS_REMINDER = "com.ixsarix.apps_list";
	

	// INTENTS END

	public static final String BUDDY_PHONE_NUMBER_FORMAT = "5555555555";

	/**
	 * These are file names and stored flag values, not intents. SIM_ALREADY_LOCK contains a space,
	 * so any comparison against it must keep that exact text.
	 */
	public static final String SIM_CHANGE_FILE = "sim.change.file";
	public static final String SIM_FILE = "sim.file";
 	public static final String SIM_STATE_PIN = "simstatepinrequired";
	public static final String SIM_ALREADY_LOCK = "already locked";

	//flag for go back on cancelled dialog
	public static final String GO_BACK_ON_CANCEL = "GO_BACK_ON_CANCEL";

	/**
	 * Menu numbers run consecutively from 2 through 11, with 0 and 1 unused. Each new entry needs
	 * a number outside this range.
	 */
	public static final int  MENU_MISSING_DEVICE = 2;
    public static final int  MENU_BACKUP = 3;	
    public static final int  MENU_BACKUP_MEDIA = 4;
    public static final int  MENU_RESTORE = 5;
    public static final int  MENU_WIPE = 6;
    public static final int  MENU_SCAN = 7;
    public static final int  MENU_SITE_ADVISOR = 8;
    public static final int  MENU_CSF = 9;
    public static final int  MENU_AA = 10;    
    public static final int  MENU_MANAGE_DATA = 11;	
  }
