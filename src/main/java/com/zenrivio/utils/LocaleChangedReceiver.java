/*
 * Each broadcast posts the same LocaleNotifyRunnable to the BackgroundWorker handler, ignoring the
 * intent's contents, so that work runs outside the receiver callback.
 */
package com.zenrivio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.concurrent.BackgroundWorker;

public class LocaleChangedReceiver extends BroadcastReceiver {

    private final static Runnable localeChangedTask = new LocaleNotifyRunnable();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        BackgroundWorker.getHandler().post(localeChangedTask);
    }
}
