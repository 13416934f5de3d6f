package com.zenrivio.DeviceMessaging;

public class DevicePushConstants {

	/**
	 * The device push services a factory can make a handler for.
	 */
	public enum DevicePushServiceProvider {
		AMAZON
	}
}
