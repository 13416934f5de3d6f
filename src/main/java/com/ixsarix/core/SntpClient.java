package com.ixsarix.core;

import android.content.Context;
import android.os.SystemClock;

import com.zenrivio.debug.Tracer;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;

/**
 * Asks a time server for the current time. getNtpTime() is the server's time at the moment
 * getNtpTimeReference() was taken on the SystemClock.elapsedRealtime() clock.
 */
public class SntpClient {
    private long ntpTime;
    private long ntpTimeReference;

    /**
     * Blocks for at most timeout milliseconds; call it off the main thread.
     *
     * @return true when the server answered
     */
    public boolean requestTime(Context context, String host, int timeout) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(timeout);
        try {
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            ntpTimeReference = SystemClock.elapsedRealtime();
            ntpTime = info.getMessage().getTransmitTimeStamp().getTime();
            return true;
        } catch (Exception e) {
            Tracer.d("SntpClient", "request time failed", e);
            return false;
        } finally {
            client.close();
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }
}
