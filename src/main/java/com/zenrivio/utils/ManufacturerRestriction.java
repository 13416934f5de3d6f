package com.zenrivio.utils;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * Represents a restriction based on the device's manufacturer.
 */
public class ManufacturerRestriction implements Restriction {
	private Boolean supported = null;

	private final boolean expected;
	private final String manufacturer;

	private static HashMap<String, Restriction> unflaggedCache;
	private static HashMap<String, Restriction> flaggedCache;

	// Prevent direct instantiation.
	protected ManufacturerRestriction(String manufacturer, boolean expected) {
		this.manufacturer = manufacturer;
		this.expected = expected;
	}

	/**
	 * One instance per manufacturer and flag pair, as in TelephonyRestriction.
	 */
	public static synchronized Restriction get(String manufacturer, boolean flagged) {
		HashMap<String, Restriction> cache;

		if (!flagged) {
			if (unflaggedCache == null) {
				unflaggedCache = new HashMap<String, Restriction>();
			}
			cache = unflaggedCache;
		} else {
			if (flaggedCache == null) {
				flaggedCache = new HashMap<String, Restriction>();
			}
			cache = flaggedCache;
		}

		Restriction instance = cache.get(manufacturer);
		if (instance == null) {
			// An unflagged instance supports devices of that manufacturer; a flagged one all others.
			instance = new ManufacturerRestriction(manufacturer, flagged);
			cache.put(manufacturer, instance);
		}

		return instance;
	}

	@Override
	public synchronized boolean supports(Context context) {
		if (supported == null) {
			boolean actual = manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
			supported = actual != expected;
		}
		return supported;
	}
}
