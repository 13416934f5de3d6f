package com.zenrivio.DeviceMessaging;

final class DevicePushUnregisterTask implements Runnable {
	final DevicePushMessageManager manager;
	final DevicePushHandler handler;

	DevicePushUnregisterTask(DevicePushMessageManager messageManager,
			DevicePushHandler devicePushHandler) {
		manager = messageManager;
		handler = devicePushHandler;
	}

	@Override
	public final void run() {
		handler.DeRegisterDevicePush();
	}
}
