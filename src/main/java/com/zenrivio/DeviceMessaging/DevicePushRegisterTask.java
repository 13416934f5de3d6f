package com.zenrivio.DeviceMessaging;

final class DevicePushRegisterTask implements Runnable {
	final DevicePushMessageManager manager;
	final DevicePushHandler handler;

	DevicePushRegisterTask(DevicePushMessageManager messageManager,
			DevicePushHandler devicePushHandler) {
		manager = messageManager;
		handler = devicePushHandler;
	}

	@Override
	public final void run() {
		handler.RegisterDevicePush();
	}
}
