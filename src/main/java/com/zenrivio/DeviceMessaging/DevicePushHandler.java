package com.zenrivio.DeviceMessaging;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.StateManager;

public abstract class DevicePushHandler {
	private static final String TAG = "DevicePushHandler";

	protected Context mContext;

	public DevicePushHandler(Context context) {
		mContext = context;
	}

	/**
	 * Registers with the device push provider.
	 */
	public abstract void RegisterDevicePush();

	/**
	 * Unregisters from the device push provider.
	 */
	public abstract void DeRegisterDevicePush();

	/**
	 * Keeps the token the provider issued as the device's push token.
	 * 
	 * @param token
	 *            The Device Token.
	 */
	public void SendPushTokenToServer(String token) {
		Tracer.d(TAG, "SendPushTokenToServer");
		StateManager.getInstance(mContext).updateC2DMToken(token);
	}

	/**
	 * Called when a pushed message carries no command to run.
	 */
	public void RunHeartBeat() {
		Tracer.d(TAG, "RunHeartBeat");
	}
}
