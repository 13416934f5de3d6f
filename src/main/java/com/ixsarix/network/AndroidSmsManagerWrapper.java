package com.ixsarix.network;

import android.app.PendingIntent;
import android.os.Build;
import android.telephony.gsm.SmsManager;

import com.zenrivio.debug.Tracer;

import java.util.ArrayList;

/**
 * This is wrapper class to hide the implementation details of Android SMS API. It will call the right
 * one API based on the platform that we are running on. It will hide exact type of
 * <code>SmsManager</code> and its corresponding API. Method signature is exactly same as the
 * <code>android.telephony.gsm.SmsManager</code>
 * 
 */
public class AndroidSmsManagerWrapper {

    public static final int RESULT_ERROR_GENERIC_FAILURE = 1;
    SmsManager gsmSmsManager;
    NonGsmSmsManager nonGsmManager;
    static boolean useGsmClass = true;

    private AndroidSmsManagerWrapper() {
        // Catching Throwable also covers the class-initialization error that NonGsmSmsManager
        // raises when the platform class is missing.
        try {
            // The empty call only forces NonGsmSmsManager's static initializer to run. If that
            // throws, useGsmClass is not set to false.
            NonGsmSmsManager.ensureAvailable();
            useGsmClass = false;

            // On SDK 3 (1.5) the GSM class is used even when the non-GSM one loads.
            if (Build.VERSION.SDK.equals("3")) {
                Tracer.d("AndroidSmsManagerWrapper", "NON GSM class found on 1.5!!!!");
                Tracer.d("AndroidSmsManagerWrapper", "Force loading GSM class instead");
                useGsmClass = true;
            }
        } catch (Throwable e) {
            // ignore it. we will load regular GSM
        }

        if (useGsmClass) {
            Tracer.d("AndroidSmsManagerWrapper", "Loading GSM class");
            gsmSmsManager = SmsManager.getDefault();
        } else {
            Tracer.d("AndroidSmsManagerWrapper", "Loading NON GSM class");
            nonGsmManager = new NonGsmSmsManager();
        }
    }

    /**
     * Get the default instance of the SmsManager
     * 
     * @return the default instance of the SmsManager
     */
    public static AndroidSmsManagerWrapper getDefault() {
        // Every call builds a new wrapper and repeats the platform probe.
        return new AndroidSmsManagerWrapper();
    }

    /**
     * Send a text based SMS.
     * 
     * @param destinationAddress
     *            the address to send the message to
     * @param scAddress
     *            is the service center address or null to use the current default SMSC
     * @param text
     *            the body of the message to send
     * @param sentIntent
     *            if not NULL this <code>PendingIntent</code> is broadcast when the message is
     *            successfully sent, or failed
     * @param deliveryIntent
     *            if not NULL this <code>PendingIntent</code> is broadcast when the message is
     *            delivered to the recipient
     */
    public void sendTextMessage(String destinationAddress, String scAddress, String text,
            PendingIntent sentIntent, PendingIntent deliveryIntent) {
        if (useGsmClass) {
            ArrayList<String> parts = gsmSmsManager.divideMessage(text);
            // A message that fits in one SMS keeps its delivery intent.
            if (parts.size() == 1)
                gsmSmsManager.sendTextMessage(destinationAddress, scAddress, text, sentIntent,
                        deliveryIntent);
            else {
                ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(parts.size());
                // Only the first part carries sentIntent, so the sent broadcast comes once per
                // message, not once per part. Multipart sends carry no delivery intent.
                sentIntents.add(sentIntent);
                for (int i = 1; i < parts.size(); i++)
                    sentIntents.add(null);
                gsmSmsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts,
                        sentIntents, null);
            }
        }

        else {
            // Same splitting rule as the GSM branch above.
            ArrayList<String> parts = nonGsmManager.divideMessage(text);
            if (parts.size() == 1)
                nonGsmManager.sendTextMessage(destinationAddress, scAddress, text, sentIntent,
                        deliveryIntent);
            else {
                ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(parts.size());
                sentIntents.add(sentIntent);
                for (int i = 1; i < parts.size(); i++)
                    sentIntents.add(null);
                nonGsmManager.sendMultipartTextMessage(destinationAddress, scAddress, parts,
                        sentIntents);
            }
        }
    }
}
