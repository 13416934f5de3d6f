package com.zenrivio.DeviceMessaging;

import android.content.Context;

import com.zenrivio.DeviceMessaging.DevicePushConstants.DevicePushServiceProvider;

public interface IDevicePushFactory {

	/**
	 * Creates the handler of the given provider.
	 * 
	 * @return The handler, or null when this factory does not serve the
	 *         provider.
	 */
	DevicePushHandler createDevicePushHandler(Context context,
			DevicePushServiceProvider provider);
}
