/*
 * Handles battery broadcasts by storing the reported level in CommonPhoneUtils.batteryLevel, with
 * extra debug logging when that level changes. While the battery is charging or full, it sets the
 * low-battery first-trigger policy on the StateManager. Any exception is caught and only logged.
 */
package com.ixsarix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.StateManager;

final class BatteryChangeReceiver extends BroadcastReceiver {
	/**
	 * This holds the last logged charging state. It is only updated inside the debug-logging
	 * check, so while logging is off it stays false.
	 */
	private boolean mIsCurrentStatusCharge = false;
	@Override
    public final void onReceive(Context context, Intent intent) {
        try{
            if(intent != null){
                
                int newLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                if(newLevel != CommonPhoneUtils.batteryLevel){
                	CommonPhoneUtils.batteryLevel = newLevel;
                	if(Tracer.isLoggable("PhoneUtils", Log.DEBUG)){
                		Tracer.d("PhoneUtils", "Battery level = " + CommonPhoneUtils.batteryLevel);
	                	int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
	                	// EXTRA_TEMPERATURE is in tenths of a degree, and integer division
	                	// truncates, so 305 is logged as 30.
	                	Tracer.d("PhoneUtils", "Battery temperature = " + (temperature / 10) + " deg Celsius");
	                	Tracer.d("PhoneUtils", "Battery charging ? " + status);
                	}
                }
                
                // A full battery counts as charging, so a plugged-in phone at 100% still sets the
                // policy below.
                boolean isBatteryCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL); 
                
                if(isBatteryCharging){
                    StateManager smgr = StateManager.getInstance(context);
                	// This runs on every charging broadcast, not only when the state changes.
                	smgr.setLowBatteryFirstTriggerPolicy(true);
                }
                
                if(Tracer.isLoggable("PhoneUtils", Log.DEBUG) && 
                		(mIsCurrentStatusCharge != isBatteryCharging)){
                	mIsCurrentStatusCharge = isBatteryCharging;
                	if(isBatteryCharging)
                		Tracer.d("PhoneUtils", "Battery is charging.");
                	else
                		Tracer.d("PhoneUtils", "Battery is not charging.");
                }
                 
            }
        }catch(Exception e){
            Tracer.d("PhoneUtils", "Got exception while unregisterReceiver(BATTERY_CHANGED).");
        }
    }
}
