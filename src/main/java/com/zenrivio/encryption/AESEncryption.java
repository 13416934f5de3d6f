package com.zenrivio.encryption;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC with PKCS5 padding for stored values and commands. The AES key is the first half of the
 * SHA-256 of the key text (of any length), the IV its second half, so the same text and key always
 * give the same cipher text: stored rows are found by their encrypted form.
 */
public final class AESEncryption {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AESEncryption() {
    }

    private static Cipher getCipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    public static byte[] CBCEncryptData(byte[] data, String key) throws Exception {
        return getCipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    /**
     * Throws on data this class did not produce with the same key (bad length or padding).
     */
    public static byte[] CBCDecryptData(byte[] data, String key) throws Exception {
        return getCipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    public static String CBCEncryptAndBase64EncodeString(String plain, String key) throws Exception {
        return Base64.encodeToString(CBCEncryptData(plain.getBytes("UTF-8"), key), Base64.NO_WRAP);
    }

    public static String CBCBase64DecodeAndDecryptString(String b64, String key) throws Exception {
        return new String(CBCDecryptData(Base64.decode(b64, Base64.NO_WRAP), key), "UTF-8");
    }
}
