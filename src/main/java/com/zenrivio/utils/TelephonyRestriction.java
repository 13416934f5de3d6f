/*
 * Restriction shared per phone type and flag through two lazily created SparseArray caches, one
 * for flagged and one for unflagged instances, filled by the synchronized static get. supports
 * asks TelephonyManager once per instance and caches the answer, so later calls ignore the context
 * they pass.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

/**
 * Represents a restriction based on the device's phone type.
 */
public class TelephonyRestriction implements Restriction {
	/**
	 * Null until the first supports call; it holds the cached answer afterward.
	 */
	private Boolean supported = null;
	
	private final boolean expected;
	private final int phoneType;
	
	private static SparseArray<Restriction> unflaggedCache;
	private static SparseArray<Restriction> flaggedCache;
	
	// Prevent direct instantiation.
	protected TelephonyRestriction(int phoneType, boolean expected) {
		this.phoneType = phoneType;
		this.expected = expected;
	}
	
	public static synchronized Restriction get(int phoneType, boolean flagged) {
		SparseArray<Restriction> cache;
		
		if (!flagged) {
			if (unflaggedCache == null) {
				unflaggedCache = new SparseArray<Restriction>();
			}
			cache = unflaggedCache;
		} else {
			if (flaggedCache == null) {
				flaggedCache = new SparseArray<Restriction>();
			}
			cache = flaggedCache;
		}
		
		Restriction instance = cache.get(phoneType);
		if (instance == null) {
			// The flag becomes expected. An unflagged restriction is supported when the device's
			// phone type matches, a flagged one when it does not. For example, get(PHONE_TYPE_GSM,
			// false) on a GSM phone gives actual true, expected false, so supports returns true.
			instance = new TelephonyRestriction(phoneType, flagged);
			cache.put(phoneType, instance);
		}
		
		return instance;
	}

    /**
     * Returns whether the device's match against {@code phoneType} differs from {@code expected};
     * the result is computed once and cached.
     */
	@Override
	public synchronized boolean supports(Context context) {
		if (supported == null) {
			TelephonyManager manager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
			// A missing TelephonyManager counts as no match.
			boolean actual = (manager != null && manager.getPhoneType() == phoneType);
			
			supported = actual != expected;
		}
		return supported;
	}
}
