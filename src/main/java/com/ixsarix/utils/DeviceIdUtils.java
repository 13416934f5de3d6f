/*
 * Produces a device identifier string. getDeviceId reuses the IMEI stored by StateManager when it
 * has at least two characters; otherwise resolveDeviceId derives one. The resolver uses the
 * Android ID on devices it classes as tablets without telephony, the telephony device id where
 * telephony hardware exists, and otherwise getFallbackDeviceId. That fallback tries the hardware
 * serial, then the hex digits of the Wi-Fi MAC address, then a "DMY" id built from Build.ID and
 * the current time. getSDKVersion gates which platform helpers are called, and the two key methods
 * map each character, offset by a repeating secret, to one hex digit.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.StateManager;

public class DeviceIdUtils
{
	/**
	 * Never returns null: every path ends in a returned Android ID, a non-null IMEI, or
	 * getFallbackDeviceId, which always substitutes a value for null.
	 */
	private static synchronized String resolveDeviceId(Context context)
	{
		// Devices without telephony hardware use the Android ID; otherwise the IMEI is used,
		// falling back to the serial number, the MAC address or a dummy id.
		
		String devId = null;
		Context appContext = context.getApplicationContext();
		
		boolean isTablet = false;

		// Without telephony hardware the device counts as a tablet at once, and the screen
		// measurement below is skipped.
		if (hasTelephonyHardware(appContext) == false)
		{
			isTablet = true;
		}
		
		// a large screen with a diagonal over 4.5 inches counts as a tablet
		if (!isTablet)
		{
			DisplayMetrics metrics = new DisplayMetrics();
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display display = windowManager.getDefaultDisplay();
	        display.getMetrics(metrics);
	 
	        // Both axes use the same densityDpi. For example, 1280x800 pixels at 160 dpi gives 8 x
	        // 5 inches, a diagonal of sqrt(64 + 25), about 9.43.
	        double x_dpi = SDK4Utils.getMetricDensityDPI(metrics);
	        double y_dpi = SDK4Utils.getMetricDensityDPI(metrics);
	 
	        double x_inch = metrics.widthPixels / x_dpi;
	        double y_inch = metrics.heightPixels / y_dpi;
	 
	        double diagonalInches = Math.sqrt((x_inch * x_inch) + (y_inch * y_inch));
	        int size = SDK4Utils.getScreenLayoutSize(context);
	        
			Tracer.d("DeviceIdUtils", "Screen diagnol = " + diagonalInches);
	    
			Tracer.d("DeviceIdUtils", "Using metric:");
	    	Tracer.d("DeviceIdUtils", "widthPixels: " + metrics.widthPixels + " heightPixels:"+metrics.heightPixels);
	    	Tracer.d("DeviceIdUtils", "x_dpi:" + x_dpi + " y_dpi" + y_dpi);
	    	Tracer.d("DeviceIdUtils", "size:" + size); //SCREENLAYOUT_SIZE_LARGE =  3;
	    	
	    	// Only a layout size of 3 or more with a diagonal strictly above 4.5 counts as a
	    	// tablet; the size alone is not enough.
	    	if(size >= 3){ // >= large screen
	    		if( diagonalInches > 4.5){
	    			isTablet = true;
	    		}else{
	    			isTablet = false;
	    		}
	    	
	    	}else{ // < large screen 
	    		isTablet = false;    		
	    	} 
	    	
	    }
		
		// Telephony is checked again, so a device classed as a tablet by its screen but with
		// telephony skips the Android ID and goes on to the IMEI. A null Android ID, or one
		// containing the fixed value, falls through to the steps below.
		if ( true == isTablet && hasTelephonyHardware(context) == false)
		{
			devId = Settings.Secure.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
			Tracer.d("DeviceIdUtils", "USE_ANDROID_ID_AS_DEVICE_ID is false . Android ID found is "+devId);
			if (devId != null && 
					devId.contains("9774d56d682e549c") == false)
			{
				return devId;
			}
		}
		boolean toTryTelPhoneManager = true;
		
		int sdkVersionNum =  getSDKVersion(context);
		// From SDK 8 up, a device without telephony goes straight to the fallback and never
		// queries the telephony manager; below 8 the telephony manager is always tried.
		if (sdkVersionNum >= 8)
		{
			if (hasTelephonyHardware(context) == false)
			{
				Tracer.d("DeviceIdUtils", "SDK >= 8 No telephony hardware");
				toTryTelPhoneManager = false;
				devId = getFallbackDeviceId(context);
			}else
			{
				Tracer.d("DeviceIdUtils", "SDK >= 8 Telephony hardware present");
			}
		}
		
		if (toTryTelPhoneManager)
		{
			try
			{
				TelephonyManager telp = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				devId = telp.getDeviceId();
				// Emulator model names force null, so the check after this block switches to the
				// fallback id.
				if(isEmulator()){
					Tracer.d("DeviceIdUtils", "Emulator detected. Setting device Id to null so that a dummy device id will get created.");
					devId = null;
				}
				Tracer.d("DeviceIdUtils", "Got IMEI - " + devId);
			}catch(Exception e)
			{
				Tracer.e("DeviceIdUtils", "Exception in finding IMEI" , e);
				devId = null;
			}
		}
		if (devId == null && toTryTelPhoneManager )
		{
			Tracer.d("DeviceIdUtils", "Telephony hardware present but NULL imei returned. Try to get the non telephony device id");
			devId = getFallbackDeviceId(context);
		}
		return devId;
	}
	
	/**
	 * Order is serial number (SDK 9 and up), then MAC hex digits, then a time-based dummy id. The
	 * result is never null but can be an empty string.
	 */
	private static String getFallbackDeviceId(Context context)
	{
		String devId = null;
		int sdkVersionNum =  getSDKVersion(context);
		if (sdkVersionNum >= 9)
		{
			devId = SDK9Utils.getHardwareSerialNumber();
		}
		
		// check for test devices or emulator devices. 
		boolean invalidDevice = false;
		if(devId == null){
			invalidDevice = true;
		}else if(devId.equalsIgnoreCase("unknown")){
			invalidDevice = true;
		}else{
			// Only the stripped copy is tested, so "00A1" stays "00A1" and is kept, while "0000"
			// strips to empty and is rejected.
			String zeroRemoved = devId;
			while(zeroRemoved.length() > 0 && zeroRemoved.charAt(0) == '0'){
				// remove leading zeroes
				zeroRemoved = zeroRemoved.substring(1);
			}
			if(zeroRemoved.length() == 0){
				invalidDevice = true;
			}
		}
		// if its an invalid device then reset the device ID to null.
		if(invalidDevice){
			Tracer.d("DeviceIdUtils", "Test device or emulator detected");
			devId = null;
		}
		
		// A rejected or missing serial, including any serial below SDK 9, falls back to the Wi-Fi
		// MAC address.
		if (devId == null || devId.length() == 0)
		{
			devId = getMacAddress(context);
			Tracer.d("DeviceIdUtils", "Got MAC address - " + devId);
			
			if (devId != null)
			{
				StringBuffer devIdBuffer = new StringBuffer(10);
				for (int i = 0; i < devId.length(); i++)
				{
					char ch = devId.charAt(i);
					// Keeps only hex digits, so "aa:BB:01" becomes "aaBB01". A MAC with no hex
					// digits yields "", which passes the null check below unchanged.
					if (Character.isDigit(ch) == true || 
						(ch >= 'A' && ch <= 'F') || 
						(ch >= 'a' && ch <= 'f'))
					{
						devIdBuffer.append(ch);
					}
				}
				devId = devIdBuffer.toString();
			}
		}
		
		if (devId == null)
		{
			// Includes the current time, so each call produces a different dummy id; nothing here
			// stores it.
			devId = "DMY" + Build.ID + System.currentTimeMillis();;
		}
		
		Tracer.d("DeviceIdUtils", "No telephony hardware. Using device Id - " + devId);
		return devId;
	}
	
	private static String getMacAddress(Context context)
	{
		String mac = null;
			try {
			        // A missing Wi-Fi service or missing connection info throws, and the method
			        // then returns null.
			        mac = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
				 }catch(Exception e)
				{
					Tracer.e("DeviceIdUtils", "Exception in finding IMEI" , e);
				}
		return mac;
	}
	
	/*
	 * Method which converts an integer to a hex number
	 * the valid range of the integer is 0 - 15.
	 */
	public static char convertIntegerToHex(int value)
	{
		char hexChar = '0';
		
		// Values outside 0 to 15 match no case and return '0'.
		switch(value)
		{
			case 0:
				hexChar = '0';
				break;
			case 1:
				hexChar = '1';
				break;
			case 2:
				hexChar = '2';
				break;
			case 3:
				hexChar = '3';
				break;
			case 4:
				hexChar = '4';
				break;
			case 5:
				hexChar = '5';
				break;
			case 6:
				hexChar = '6';
				break;
			case 7:
				hexChar = '7';
				break;
			case 8:
				hexChar = '8';
				break;
			case 9:
				hexChar = '9';
				break;
			case 10:
				hexChar = 'A';
				break;
			case 11:
				hexChar = 'B';
				break;
			case 12:
				hexChar = 'C';
				break;
			case 13:
				hexChar = 'D';
				break;
			case 14:
				hexChar = 'E';
				break;
			case 15:
				hexChar = 'F';
				break;
				
		}
		return hexChar;
	}
	
	public static synchronized String getDeviceId(Context ctx)
	{
		String devId = null;
		
		// getInstanceOnly may give null, and then the id is resolved fresh. The resolved id is not
		// written back here, so every call without a stored value resolves again.
		StateManager stateManager = StateManager.getInstanceOnly(ctx);
		devId = (null != stateManager) ? stateManager.getStoredIMEI() : null;
		if(null == devId || devId.length() < 2)
		{
			devId = resolveDeviceId(ctx);
		}
		return devId;
	}
	
	public static String getKeyUsingBaseKeyAndEncSec(String baseKey, String encSec, Context ctx)
	{
		StringBuffer key = new StringBuffer(baseKey.length());
		char device_id[] = baseKey.toCharArray();
		for (int i = 0; i < device_id.length; i++)
		{
			// Each output digit is (char code + secret char code) mod 16. For example, baseKey
			// "12" with encSec "A": 49+65=114, mod 16 is 2; 50+65=115, mod 16 is 3; the result is
			// "23". An empty encSec throws ArithmeticException from the modulo.
			key.append(convertIntegerToHex(((device_id[i] + encSec.charAt(i % encSec.length())) % 16)));
		}
		return key.toString();
	}
	
	public static String getKeyUsingIMEI(String imei, String encSec, Context ctx)
	{
		StringBuffer key = new StringBuffer(imei.length());
		char device_id[] = imei.toCharArray();
		for (int i = 0; i < device_id.length; i++)
		{
			// Same per-character mapping as getKeyUsingBaseKeyAndEncSec; the output length equals
			// the IMEI length.
			key.append(convertIntegerToHex(((device_id[i] + encSec.charAt(i % encSec.length())) % 16)));
		}
		return key.toString();
	}
	
    public static int getSDKVersion(Context ctx)
    {
    	int sdkVersion = Integer.valueOf(3);
    	
    	// Defaults to 3 when the SDK version cannot be parsed.
    	
    	try
    	{
    		// Build.VERSION.SDK is a string; if parsing fails, the default 3 is kept.
    		sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    	}catch(Exception e)
    	{
    		Tracer.e("DeviceIdUtils", "Error in parsing  "+   Build.VERSION.SDK, e);
    	}

    	return sdkVersion;
    }
    public static String getPhoneIdentifier(){
		return Build.MODEL;
		
	}
    public static boolean isEmulator(){
    	// Detection rests only on the model names "sdk" and "google_sdk", ignoring case.
    	if(getPhoneIdentifier().equalsIgnoreCase("sdk") || getPhoneIdentifier().equalsIgnoreCase("google_sdk") ){
    		return true;    		
    	}else{
    		return false;
    	}    	
    	
    }
    public static boolean hasTelephonyHardware(Context ctx)
    {
    	boolean hasTelephonyHW = false;
    	
    	int sdkVersion = getSDKVersion(ctx);
    	
    	// Below SDK 7, telephony is assumed present; from 7 up, the check goes to the package
    	// manager through SDK8Utils.
    	if (sdkVersion >=7)
    	{
    		hasTelephonyHW = SDK8Utils.hasTelephonyHardware(ctx);
    	}else
    	{
    		hasTelephonyHW = true;
    	}
    	return hasTelephonyHW;
    }
}
