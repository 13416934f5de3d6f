package com.quavevex.suite.core;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.debug.Tracer;
import com.ixsarix.managers.DeviceManager;

/**
 * The device admin component. Enabling and disabling are handled on a background worker and
 * reported to DeviceManager.
 */
public class WSDeviceReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        BackgroundWorker.submit(new EnabledHandlerTask(this, context, intent));
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        BackgroundWorker.submit(new DisabledHandlerTask(this, context, intent));
    }

    void handleEnabled(Context context, Intent intent) {
        Tracer.d("WSDeviceReceiver", "device admin enabled");
        DeviceManager.getInstance(context).notifyDeviceAdminChanged();
    }

    void handleDisabled(Context context, Intent intent) {
        Tracer.d("WSDeviceReceiver", "device admin disabled");
        DeviceManager.getInstance(context).notifyDeviceAdminChanged();
    }
}
