package com.ixsarix.utils;

import android.os.Build;

public class SDK9Utils {

	protected static String getHardwareSerialNumber() {
		return Build.SERIAL;
	}
}
