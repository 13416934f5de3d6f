package com.zenrivio.AmazonDevicePush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.zenrivio.DeviceMessaging.DevicePushConstants.DevicePushServiceProvider;
import com.zenrivio.DeviceMessaging.DevicePushHandler;
import com.zenrivio.DeviceMessaging.DevicePushMessageManager;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandParser;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.zenrivio.exceptions.SMSCommandException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AmazonPushMessageHandler extends ADMMessageHandlerBase {
	private static final String TAG = "AmazonPushMessageHandler";

	public AmazonPushMessageHandler() {
		super(AmazonPushMessageHandler.class.getName());
	}

	public AmazonPushMessageHandler(String className) {
		super(className);
	}

	private void executeCommand(String command) {
		try {
			Command[] cmd = CommandParser.parseCommands(getApplicationContext(), command, "", true);
			executeCommand(cmd);
		} catch (SMSCommandException e) {
			Tracer.d(TAG, "executeCommand()", e);
		}
	}

	/**
	 * Execute command in a background thread
	 * 
	 * @param commands
	 */
	private void executeCommand(Command[] commands) {
		for (Command command : commands) {
			Tracer.d(TAG, "executeCommand ");
			if (command != null)
				BackgroundWorker.submit(new Runnable() {

					@Override
					public void run() {
						Tracer.d(TAG, "executeCommand inside thread " + command.toString());
						command.execute();
					}
				});
			else
				Tracer.d(TAG, "executeCommand null");
		}
	}

	/**
	 * Perform MD5 checksum Verification of the push notification message
	 * 
	 * @param commandMessage
	 */

	private void verifyMD5Checksum(Bundle commandMessage) {
		isMD5ChecksumValid(commandMessage);
	}

	/**
	 * Perform MD5 checksum Verification of the push notification message
	 * 
	 * @param commandMessage
	 * @return true if the received checksum matches the message
	 */
	private boolean isMD5ChecksumValid(Bundle commandMessage) {
		// MD5 checksum verification supported by the ADM
		Set<String> messageKeySet = commandMessage.keySet();
		Map<String, String> messageAttrList = new HashMap<String, String>();

		for (String key : messageKeySet) {
			if (key.equals("adm_message_md5") || key.equals("collapse_key")) {
				continue;
			}
			messageAttrList.put(key, commandMessage.getString(key));
		}

		AmazonPushMD5ChecksumCalculator md5checksum = new AmazonPushMD5ChecksumCalculator();
		// app checksum is the checksum that is being re computed using the
		// message
		// # that was received.
		String checksum_app_message = md5checksum.calculateChecksum(messageAttrList);

		// This is the checksum that is delivered from Amazon Device Messaging
		// servers
		Tracer.i(TAG, "AmazonPushMessageHandler:onMessage App md5: " + checksum_app_message);

		String checksum_amazon_message = commandMessage.getString("adm_message_md5");
		Tracer.i(TAG, "AmazonPushMessageHandler:onMessage ADM md5: " + checksum_amazon_message);
		if (checksum_amazon_message == null || checksum_app_message == null
				|| !checksum_amazon_message.trim().equals(checksum_app_message.trim())) {
			Tracer.d(TAG,
					"AmazonPushMessageHandler:onMessage MD5 checksum verification failure. Message received with errors");
			return false;
		}
		return true;

	}

	/**
	 * This method will be called for messages sent from the Amazon Device
	 * Messaging servers.
	 * 
	 * @param intent
	 *            - ADM will deliver the message as an Intent.
	 */
	@Override
	protected void onMessage(Intent intent) {

		Tracer.i(TAG, "AmazonPushMessageHandler:onMessage");

		final Bundle commandMessage = intent.getExtras();
		boolean checksumValid = isMD5ChecksumValid(commandMessage);
		// Now consume the message and act on it
		String message = commandMessage.getString("Message");
		DevicePushMessageManager devicePushMessageManager = DevicePushMessageManager.getInstance(getApplicationContext());
		DevicePushHandler mDevicePushHandler = devicePushMessageManager.GetPushHandler(getApplicationContext(), DevicePushServiceProvider.AMAZON);
		if (TextUtils.isEmpty(message)) {
			Tracer.d(TAG, "onMessage Unable to extract message data." + "Make sure that " + "msgKey and timeKey values match data elements of your JSON message");

			mDevicePushHandler.RunHeartBeat();

		} else {
			Tracer.d(TAG, message);

			if (checksumValid && !TextUtils.isEmpty(message) && CommandParser.containsBuildTag(getApplicationContext(), message)) {

				executeCommand(message);

			} else {
				// message is not a verified command, run heartbeat instead
				mDevicePushHandler.RunHeartBeat();
			}

		}

	}

	/**
	 * Sends the registration ID to the server
	 * 
	 * @param newRegistrationID
	 *            - The registration ID issued by Amazon Device Messaging
	 *            servers.
	 */
	@Override
	protected void onRegistered(final String newRegistrationID) {

		Tracer.i(TAG, "AmazonPushMessageHandler:onRegistered");

		DevicePushMessageManager devicePushMessageManager = DevicePushMessageManager.getInstance(getApplicationContext());
		DevicePushHandler mDevicePushHandler = devicePushMessageManager.GetPushHandler(getApplicationContext(), DevicePushServiceProvider.AMAZON);

		devicePushMessageManager.SendTokenToServer(mDevicePushHandler, newRegistrationID);

	}

	@Override
	protected void onRegistrationError(final String registrationError) {
		Tracer.e(TAG, "AmazonPushMessageHandler:onRegistrationError " + registrationError);

	}

	/**
	 * Called when the device has been unregistered
	 * 
	 * @param oldRegistrationID
	 *            - A registrationID that has been expired.
	 */
	@Override
	protected void onUnregistered(final String oldRegistrationID) {

		Tracer.i(TAG, "AmazonPushMessageHandler:onUnregistered");

	}
}
