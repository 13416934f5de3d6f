/*
 * Stand-in for Amazon Device Messaging (ADM) on a device without it: isSupported() answers false,
 * the device never gets a registration id, and registering does nothing.
 */
package com.amazon.device.messaging;

import android.content.Context;

public class ADM {
    public ADM(Context context) {
    }

    public boolean isSupported() {
        return false;
    }

    public String getRegistrationId() {
        return null;
    }

    public void startRegister() {
    }

    public void startUnregister() {
    }
}
