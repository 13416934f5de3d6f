package com.zenrivio.AmazonDevicePush;

import android.content.Context;

import com.amazon.device.messaging.ADM;
import com.zenrivio.DeviceMessaging.DevicePushHandler;
import com.zenrivio.debug.Tracer;

public class AmazonDeviceMessaging extends DevicePushHandler {
	
	private final String TAG = AmazonDeviceMessaging.class.getCanonicalName();
	private static AmazonDeviceMessaging mInstance;
	private static ADM adm;

	private AmazonDeviceMessaging(Context context) {
		super(context);
	}
	
	public static AmazonDeviceMessaging getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new AmazonDeviceMessaging(context);
		}
		return mInstance;
	}

	@Override
	public void RegisterDevicePush() {
		try {

			// Fails when the ADM library is not available on the device
			Class.forName("com.amazon.device.messaging.ADM");

			adm = new ADM(mContext);
			if (adm.isSupported()) {
				if (adm.getRegistrationId() == null) {
					adm.startRegister();
				}
			}
		} catch (ClassNotFoundException e) {
			Tracer.e(TAG, "exception", e);
		}
	}

	@Override
	public void DeRegisterDevicePush() {
		if (adm != null && adm.isSupported()) {
			if (adm.getRegistrationId() != null) {
				adm.startUnregister();
			}
		}
	}
}
