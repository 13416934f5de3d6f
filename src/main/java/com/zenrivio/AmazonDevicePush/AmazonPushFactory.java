package com.zenrivio.AmazonDevicePush;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.DeviceMessaging.DevicePushConstants.DevicePushServiceProvider;
import com.zenrivio.DeviceMessaging.DevicePushHandler;
import com.zenrivio.DeviceMessaging.IDevicePushFactory;

public class AmazonPushFactory implements IDevicePushFactory {
	static DevicePushServiceProvider mServiceProvider = DevicePushServiceProvider.AMAZON;
	Context mContext;

	public AmazonPushFactory() {
	}

	public AmazonPushFactory(Context context, AttributeSet attributeSet) {
		mContext = context.getApplicationContext();
	}

	@Override
	public DevicePushHandler createDevicePushHandler(Context context, DevicePushServiceProvider provider) {

		if (provider == mServiceProvider) {
			return AmazonDeviceMessaging.getInstance(context);
		} else {
			return null;
		}
	}
}
