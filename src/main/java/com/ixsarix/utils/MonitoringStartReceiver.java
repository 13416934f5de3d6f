/*
 * Starts the monitoring service from the intent that QuaveVexIntents.MONITORING_SERVICE builds,
 * for any non-null broadcast, whatever that broadcast contains.
 */
package com.ixsarix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MonitoringStartReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
        if(intent != null){
             context.startService(QuaveVexIntents.MONITORING_SERVICE.getIntentObj(context));
        }
    }
}
