package com.zenrivio.DeviceMessaging;

import android.content.Context;

import com.zenrivio.DeviceMessaging.DevicePushConstants.DevicePushServiceProvider;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflater;

import java.util.Iterator;
import java.util.LinkedList;

public class DevicePushMessageManager implements Delegable,
		Inflater.Parent<Object> {
	static DevicePushMessageManager sInstance;

	/**
	 * The list of instance factories.
	 */
	private final LinkedList<IDevicePushFactory> mFactories;

	/**
	 * Application context.
	 */
	static Context appContext;

	private DevicePushMessageManager(Context context) {
		mFactories = new LinkedList<IDevicePushFactory>();
		appContext = context;
	}

	public static DevicePushMessageManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DevicePushMessageManager(context);
		}
		return sInstance;
	}

	/**
	 * Returns the device push handler.
	 * 
	 * @param context
	 *            The Application Context
	 * @param provider
	 *            The provider name
	 * 
	 * @return The appropriate device push handler. null if not found
	 */
	public DevicePushHandler GetPushHandler(Context context,
			DevicePushServiceProvider provider) {
		DevicePushHandler ret = null;

		synchronized (mFactories) {
			Iterator<IDevicePushFactory> factories = mFactories.iterator();

			while (factories.hasNext()) {
				ret = factories.next()
						.createDevicePushHandler(context, provider);
				if (ret != null) {
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Registers with device push provider. This operation is done in background
	 * thread pool.
	 * 
	 * @param context
	 *            The Application Context.
	 * @param handler
	 *            The Device Handler.
	 */
	public void RegisterDevicePush(Context context, DevicePushHandler handler) {

		DevicePushRegisterTask pushRegistertask = new DevicePushRegisterTask(
				this, handler);
		BackgroundWorker.submit(pushRegistertask);
	}

	/**
	 * Sends the device token to the server through the handler. This
	 * operation is done in background thread pool.
	 * 
	 * @param handler
	 *            The Device Handler.
	 * @param token
	 *            The Device Token.
	 */
	public void SendTokenToServer(DevicePushHandler handler, final String token) {

		DevicePushTokenTask pushTasktask = new DevicePushTokenTask(this,
				handler, token);
		BackgroundWorker.submit(pushTasktask);
	}

	/**
	 * Unregisters from device push provider. This operation is done in
	 * background thread pool.
	 * 
	 * @param handler
	 *            The Device Handler.
	 */
	public void UnRegisterDevicePush(DevicePushHandler handler) {
		DevicePushUnregisterTask pushUnRegistertask = new DevicePushUnregisterTask(
				this, handler);
		BackgroundWorker.submit(pushUnRegistertask);
	}

	@Override
	public String getName() {
		return "devicepush-factory";
	}

	@Override
	public void reset() {
		// No op.
	}

	@Override
	public void onLowMemory() {
		// No op.
	}

	@Override
	public void addItem(Object item) {

		if (item instanceof IDevicePushFactory) {
			mFactories.add((IDevicePushFactory) item);
		}
	}

	@Override
	public void onConfigurationChanged() {
		// No op.
	}

	@Override
	public void onFinishInflate() {
		// No op.
	}

	@Override
	public void initialize() {
		// No op.
	}

}
