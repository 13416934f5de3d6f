package com.ixsarix.utils;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.InternalIntent;

/**
 * The intent actions and extra keys of the suite. toString() gives the string of each.
 */
public enum QuaveVexIntents {
	SEND_SMS(Constants.INTENT_SEND_SMS),
	RESEND_SMS(Constants.INTENT_RESEND_SMS),
	RESEND_STORED_SMS("com.ixsarix.resend_stored_sms"),
	DEL_SMS(Constants.INTENT_DEL_SMS),
	STATE_RECEIVER("com.ixsarix.state_receiver"),
	MONITORING_SERVICE("com.ixsarix.monitoring_service"),
	SHOW_PAYMENT_ACTIVITY("com.ixsarix.show_payment"),
	SHOW_PAYMENT_ACTIVITY_FLEX("com.ixsarix.show_payment_flex"),
	CHANGED_SETTINGS_VER_1("com.ixsarix.changed_settings_ver_1"),
	FEEDBACK_ON_UNINSTALL("com.ixsarix.feedback_on_uninstall"),
	APP_RATING("com.ixsarix.app_rating"),
	USER_FEEDBACK("com.ixsarix.user_feedback"),
	SHOW_WELCOME("com.ixsarix.show_welcome"),
	SHOW_WELCOME_PIN_EXTRA("com.ixsarix.show_welcome_pin"),
	CHECK_SUB_SCHEDULE_CHECK("com.ixsarix.check_sub_schedule_check"),
	SEND_CMDS_TO_SERVER("com.ixsarix.send_cmds_to_server"),
	NETWORK_ERROR("com.ixsarix.network_error"),
	SERVER_RESP_EXTRA("com.ixsarix.server_resp"),
	SHOW_TUTORIAL(InternalIntent.ACTION_TUTORIAL),
	DOWNLOAD_PRODUCT_RESOURCE("com.ixsarix.download_product_resource");

	private final String mAction;

	private QuaveVexIntents(String action) {
		mAction = action;
	}

	@Override
	public String toString() {
		return mAction;
	}

	/**
	 * A new intent for this action, limited to this application's package.
	 */
	public Intent getIntentObj(Context context) {
		return InternalIntent.get(context, toString());
	}

	/**
	 * The constant whose string is the action, or null.
	 */
	public static QuaveVexIntents getIntent(String action) {
		for (QuaveVexIntents intent : values()) {
			if (intent.mAction.equals(action)) {
				return intent;
			}
		}
		return null;
	}
}
