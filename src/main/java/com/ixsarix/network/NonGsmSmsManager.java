package com.ixsarix.network;

import android.app.PendingIntent;

import com.zenrivio.debug.Tracer;

import java.util.ArrayList;

/**
 * This is a wrapper class for the non-GSM android.telephony.SmsManager class
 * 
 */
final class NonGsmSmsManager {

    /**
     * Wraps android.telephony.SmsManager. Loading this class fails if that class is absent.
     */
    android.telephony.SmsManager smsManager;
    static {

        try {
            Class.forName("android.telephony.SmsManager");
        } catch (Exception e) {
            Tracer.d("SmsManagerWrapperNONGSM",
                    "Exception in loading android.telephony.SmsManager");
            // The failure surfaces to the first user of this class as an initialization error,
            // which AndroidSmsManagerWrapper catches.
            throw new RuntimeException(e);
        }
    }

    public NonGsmSmsManager() {

        smsManager = android.telephony.SmsManager.getDefault();

    }

    /**
     * Intentionally empty. Calling it only triggers the static check above.
     */
    public static void ensureAvailable() {

    }

    public final ArrayList<String> divideMessage(String text) {
        return smsManager.divideMessage(text);
    }

    public final void sendTextMessage(String destinationAddress,
            String scAddress,
            String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        smsManager.sendTextMessage(destinationAddress,
                scAddress, text, sentIntent,
                deliveryIntent);

    }

    public final void sendMultipartTextMessage(String destinationAddress, String scAddress,
            ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents) {
        // Multipart sends here never carry delivery intents.
        smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents,
                null);

    }

}
