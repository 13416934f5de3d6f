package com.zenrivio.DeviceMessaging;

final class DevicePushTokenTask implements Runnable {
	final DevicePushMessageManager manager;
	final DevicePushHandler handler;
	final String token;

	DevicePushTokenTask(DevicePushMessageManager messageManager,
			DevicePushHandler devicePushHandler, final String authToken) {
		manager = messageManager;
		handler = devicePushHandler;
		token = authToken;
	}

	@Override
	public final void run() {
		handler.SendPushTokenToServer(token);
	}
}
