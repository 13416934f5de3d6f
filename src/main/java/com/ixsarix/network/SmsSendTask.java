package com.ixsarix.network;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.zenrivio.debug.Tracer;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Sends one queued SMS under a partial wake lock and the shared send lock.
 */
final class SmsSendTask implements Runnable {

	final Context context;
	final Intent intent;

	SmsSendTask(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public final void run() {
		PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);		
		PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"SMSManager");
		// Keeps the CPU awake through the send and the pause. Exceptions are caught inside the
		// block, so the release below is always reached.
		wl.acquire();
		synchronized (SMSManager.syncObj) {
			String targetNumber = intent.getStringExtra("com.ixsarix.sms.address");
			String message = intent.getStringExtra("com.ixsarix.sms.body");
			boolean deleteSMSfromSentBox = intent.getBooleanExtra("com.ixsarix.sms.delete", false);
			int retries = intent.getIntExtra("com.ixsarix.sms.retries", 1);		// retry count, passed on incremented in the resend broadcast
			boolean resendStoredSMS = intent.getBooleanExtra(QuaveVexIntents.RESEND_STORED_SMS.toString(), false);
			Tracer.d("SMSManager", "retry " + retries + " SMS " + targetNumber + ":" + message);
			AndroidSmsManagerWrapper smsManager = AndroidSmsManagerWrapper.getDefault();
			// The sent broadcast carries the same fields with retries incremented, so the resend
			// path sees the next attempt number.
			Intent sendIntent = QuaveVexIntents.RESEND_SMS.getIntentObj(context);
			sendIntent.putExtra("com.ixsarix.sms.address", targetNumber);
			sendIntent.putExtra("com.ixsarix.sms.body", message);
			sendIntent.putExtra("com.ixsarix.sms.delete", deleteSMSfromSentBox);
			sendIntent.putExtra("com.ixsarix.sms.retries", retries+1);
			sendIntent.putExtra(QuaveVexIntents.RESEND_STORED_SMS.toString(), resendStoredSMS);
			PendingIntent sentIntent = PendingIntent.getBroadcast(
					context, 0, sendIntent, PendingIntent.FLAG_ONE_SHOT);
			try {
				smsManager.sendTextMessage(targetNumber, null, message, sentIntent, null);
				if (deleteSMSfromSentBox) {
					Intent deleteIntent = QuaveVexIntents.DEL_SMS.getIntentObj(context);
					deleteIntent.putExtra("com.ixsarix.sms.address", new String[]{targetNumber});
					deleteIntent.putExtra("com.ixsarix.sms.body", new String[]{message});
					context.startService(deleteIntent);
				}
				// Sleeping while holding syncObj spaces consecutive sends at least six seconds
				// apart.
				Thread.sleep(6000);
			} catch (Exception e) {
				Tracer.e("SMSManager", "", e);
			}
		}
		wl.release();
		Intent idleIntent = QuaveVexIntents.STATE_RECEIVER.getIntentObj(context); 
		// State 2 is broadcast only after the wake lock is released.
		context.sendBroadcast(idleIntent.putExtra("state", 2));
	}
}
