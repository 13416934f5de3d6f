/*
 * For each signing certificate of a package, parses the X.509 certificate, pulls the hex key
 * digits out of the public key's string form, converts them to bytes and hashes them through a
 * native helper. Each hash is hex-encoded and added to the returned list in signature order;
 * certificates that fail to parse or convert are skipped. A null context or empty package name
 * returns null, and an unknown package returns an empty list.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenrivio.debug.Tracer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * Computes developer ids from the signing certificates of a package.
 */
public class DeveloperId {
    /**
     * Converts each pair of hex characters into one byte and returns how many bytes were written;
     * if the output is too short, nothing is written and 0 is returned. A trailing odd character
     * is ignored, so "abc" yields one byte 0xab, and a non-hex pair throws NumberFormatException.
     */
    private static int hexToBytes(String toConvert, byte[] output) {
        int j = 0;
        StringBuffer txt = new StringBuffer(2);
        if (output.length >= toConvert.length() / 2) {
            for (int i = 0; i < toConvert.length() - 1; j++, i += 2) {
                txt.insert(0, toConvert.charAt(i));
                txt.insert(1, toConvert.charAt(i + 1));
                output[j] = (byte) Integer.parseInt(txt.toString(), 16);
                txt.delete(0, 2);
            }
        }
        return j;
    }

    /**
     * Synchronized on the class, so concurrent calls run one after another.
     */
    public static synchronized ArrayList<String> getDeveloperId(Context context, String packageName) {
        ArrayList<String> removed = null;
        StringBuffer devIdBuffer = null;
        if (context == null)
            return removed;
        if (packageName == null || packageName.length() == 0)
            return removed;

        CertificateFactory cf = null;
        devIdBuffer = new StringBuffer();
        removed = new ArrayList<String>();

        PackageInfo packageInfo = null;
        final PackageManager mgr = context.getPackageManager();
        try {
            packageInfo = mgr.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e1) {
            Tracer.i(TAG, "getDeveloperId()", e1);
            return removed;
        }

        for (int index = 0; index < packageInfo.signatures.length; index++) {
            X509Certificate cert = null;
            String devId = null;

            byte[] rawCert = packageInfo.signatures[index].toByteArray();
            InputStream stream = new ByteArrayInputStream(rawCert);
            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
                Tracer.i(TAG, "getDeveloperId()", e);
                continue;
            }
            try {
                cert = (X509Certificate) cf.generateCertificate(stream);
            } catch (CertificateException e) {
                Tracer.i(TAG, "getDeveloperId()", e);
                continue;
            }

            String textPublicKey = cert.getPublicKey().toString();
            int startIndex = 0;
            // The key text differs by algorithm: for DSA the digits follow the first colon,
            // otherwise they follow the word modulus, whose 7 letters are skipped.
            if (cert.getSigAlgName().toUpperCase().contains("DSA"))
                startIndex = textPublicKey.indexOf(":") + 1;
            else
                startIndex = textPublicKey.indexOf("modulus") + 7;

            // trimStart drops leading non-alphanumeric characters, then trimEnd cuts at the next
            // non-alphanumeric one, leaving the first run of letters and digits.
            devId = trimStart(textPublicKey.substring(startIndex));
            devId = trimEnd(devId);
            Tracer.i(TAG, "Get devId for: Package: " + packageName + ". SigAlg: " + cert.getSigAlgName());

            // Hash the raw key bytes and hex-encode the digest.
            byte[] modulusBin = new byte[devId.length() / 2];
            // The buffer holds half the digit count, so an odd count drops the last digit.
            try {
                hexToBytes(devId, modulusBin);
            } catch (NumberFormatException e) {
                Tracer.i(TAG, "getDeveloperId()", e);
                continue;
            }

            byte[] result = JniHelper.hashData(modulusBin);
            devIdBuffer.setLength(0);
            for (int count = 0; count < result.length; count++) {
                // Adding 0x100 forces three hex digits and dropping the first keeps two, so the
                // byte 0x0a becomes "0a".
                devIdBuffer.append((Integer.toHexString(0x100 + (result[count] & 0xff)).substring(1)));
            }
            removed.add(devIdBuffer.toString());
        }

        return removed;
    }

    /**
     * Returns the text up to the first non-alphanumeric character, scanning only up to the
     * second-to-last index; for "ab12 x" it returns "ab12". A string whose only non-alphanumeric
     * character is the last one, such as "abc;", is returned whole.
     */
    public static String trimEnd(String data) {
        int i = data.length() - 1;

        int count = 0;
        for (; count != i; count++) {
            if (!Character.isLetterOrDigit(data.charAt(count))) {
                break;
            }
        }
        if (count < i)
            return data.substring(0, count);
        else
            return data;
    }

    /**
     * Skips leading non-alphanumeric characters and returns the rest; if no letter or digit is
     * found before the last index, the result is empty. For ": ab" it returns "ab", and any
     * one-character string becomes empty.
     */
    public static String trimStart(String data) {
        int i = data.length() - 1;

        int count = 0;
        for (; count != i; count++) {
            if (Character.isLetterOrDigit(data.charAt(count))) {
                break;
            }
        }

        if (count >= i)
            data = "";
        else
            data = data.substring(count, i + 1);
        return data;
    }

    private static final String TAG = "DeveloperId";
}
