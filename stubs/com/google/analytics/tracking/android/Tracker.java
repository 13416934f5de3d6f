/*
 * Stand-in for the Google Analytics v3 API (Tracker): records each hit it is sent in the log under
 * the tag "GAV3", as "tid <tracking id>: <hit parameters>". Nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    static final String LOG_TAG = "GAV3";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.i(LOG_TAG, "tid " + trackingId + ": " + new TreeMap<String, String>(params));
    }
}
