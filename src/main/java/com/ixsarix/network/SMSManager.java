package com.ixsarix.network;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Vector;

public class SMSManager {

	/**
	 * SmsSendTask holds this lock for each whole send, so queued messages go out one at a time.
	 */
	public static Object syncObj = new Object();

	public static void resendStoredSMS(Context context) {
	    ConfigManager configMgr = ConfigManager.getInstance(context);
		if(!configMgr.canSendSMS()) {
			Tracer.d("SMSManager", "Not re-sending SMS as SMS option has been disabled for the user");
			return;
		}
		try {
			Vector<Intent> intents = StateManager.getInstance(context).getStoredSMS();
			// The store is cleared before resending, so each stored SMS is attempted once here.
			// After an exception it is cleared as well, and the messages not yet queued are lost.
			StateManager.getInstance(context).resetStoredSMS();
			for (int i=0; i<intents.size(); i++){
				sendSMS(context, intents.elementAt(i));
			}
		} catch (Exception e) {
			StateManager.getInstance(context).resetStoredSMS();
			Tracer.e("SMSManager", "Error in resending stored SMS", e);
		}
	}
	
	public static void sendSMS(Context context, Intent intent) {
        ConfigManager configMgr = ConfigManager.getInstance(context);
		if(!configMgr.canSendSMS()) {
			Tracer.d("SMSManager", "Not sending SMS as SMS option has been disabled for the user");
			return;
		}
		// The send runs on a background worker, so this returns before the SMS goes out.
		BackgroundWorker.submit(new SmsSendTask(context, intent));
	}

	
	public static void sendSMS(String message, String targetNumber, Context context, boolean deleteSMSfromSentBox) {
		ConfigManager configMgr = ConfigManager.getInstance(context);
		if(!configMgr.canSendSMS()) {
			Tracer.d("SMSManager", "Not sending SMS as SMS option has been disabled for the user");
			return;
		}
		// Null or one-character targets are dropped silently.
		if(targetNumber == null || targetNumber.length() < 2) {
			return;
		}
		// "allbuddies" is a keyword for a broadcast to all buddies, not a number.
		if (targetNumber.equals("allbuddies")) {
			CommonPhoneUtils.sendMessageToAllBuddies(context, message);
		} else {
			Tracer.d("SMSManager", "SMS being sent to before prefixes - " + targetNumber);
			String countryCode = CommonPhoneUtils.getCountryCode(context);
			Tracer.d("SMSManager", "Country code is " + countryCode);
			// A number that starts with the device country code has that code replaced by the
			// local prefix. Any other '+' is replaced by the international prefix. Numbers without
			// '+' pass through unchanged.
			if (targetNumber.charAt(0) == '+') {
				if (targetNumber.startsWith(countryCode)) {
					targetNumber = targetNumber.substring(countryCode.length());
					String localPrefix = CommonPhoneUtils.getLocalPrefix(context, countryCode);
					targetNumber = localPrefix + targetNumber;
				} else {
					targetNumber = targetNumber.substring(1);
					String intPrefix = CommonPhoneUtils.getInternationalPrefix(context);
					targetNumber = intPrefix + targetNumber;
				}
			}
			Intent intent = QuaveVexIntents.SEND_SMS.getIntentObj(context);
			intent.putExtra("com.ixsarix.sms.address", targetNumber);
			intent.putExtra("com.ixsarix.sms.body", message);
			intent.putExtra("com.ixsarix.sms.delete", deleteSMSfromSentBox);
			// The first attempt counts as retry 1.
			intent.putExtra("com.ixsarix.sms.retries", 1);
    		sendSMS(context, intent);		
		}
	}

}
