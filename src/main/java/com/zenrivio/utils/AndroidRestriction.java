/*
 * Answers whether the running platform version is below a threshold, optionally inverted, and
 * shares one instance per threshold and polarity. get looks up or creates the instance in one of
 * two lazily built tables, and supports computes the answer once and caches it.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

/**
 * An implementation of running environment {@code Restriction}.
 */
public class AndroidRestriction implements Restriction {
    protected AndroidRestriction(int sdkThreshold, boolean expectedMatch) {
        this.sdkThreshold = sdkThreshold;
        this.expectedMatch = expectedMatch;
    }

    /**
     * Null until supports first runs; the platform version does not change while the process runs,
     * so the first answer holds for the life of the instance.
     */
    private Boolean cachedSupport = null;

    private final int sdkThreshold;

    private final boolean expectedMatch;

    private static SparseArray<Restriction> standardRestrictions = null;

    private static SparseArray<Restriction> invertedRestrictions = null;

    public synchronized static Restriction get(int sdkThreshold, boolean expectedMatch) {
        SparseArray<Restriction> buckets = (expectedMatch) ? standardRestrictions : invertedRestrictions;
        do {
            if (expectedMatch) {
                if (standardRestrictions == null) {
                    standardRestrictions = new SparseArray<Restriction>();
                }
                buckets = standardRestrictions;
            } else {
                if (invertedRestrictions == null) {
                    invertedRestrictions = new SparseArray<Restriction>();
                }
                buckets = invertedRestrictions;
            }
            Restriction result = buckets.get(sdkThreshold);
            if (result != null)
                return result;
            result = new AndroidRestriction(sdkThreshold, expectedMatch);
            // Keyed by threshold, so repeated calls with the same arguments return the same
            // object.
            buckets.put(sdkThreshold, result);
        } while (false);
        return buckets.get(sdkThreshold);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.utils.Restriction#supports(android.content.Context)
     */
    @Override
    public synchronized boolean supports(Context context) {
        if (cachedSupport == null) {
            // Example: threshold 11 with expectedMatch true supports versions 10 and below; with
            // false it supports 11 and above.
            cachedSupport = (Build.VERSION.SDK_INT < sdkThreshold) == expectedMatch;
        }
        return cachedSupport;
    }
}
