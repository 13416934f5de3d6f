/*
 * A process-wide singleton answers the support question once, by whether /proc/net/arp exists, and
 * then caches the answer.
 */
package com.zenrivio.utils;

import android.content.Context;

import java.io.File;

public class IPv6Restriction implements Restriction {

    private static IPv6Restriction instance = null;

    /**
     * Stays null until the first supports call; because supports is synchronized, the file check
     * runs only once.
     */
    private Boolean cachedSupport = null;

    protected IPv6Restriction() {

    }

    public static synchronized Restriction get() {
        if (instance == null) {
            instance = new IPv6Restriction();
        }
        return instance;
    }

    @Override
    public synchronized boolean supports(Context ctx) {
        if (cachedSupport == null) {
            File f = new File("/proc/net/arp");
            cachedSupport = f.exists();
        }
        return cachedSupport;
    }
}
