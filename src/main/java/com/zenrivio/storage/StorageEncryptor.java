/*
 * Encrypts and decrypts storage data with a key tied to the device. The key is derived once, from
 * the device id, in the private constructor, and get hands out one shared instance. All four
 * encode and decode methods pass their input and that same key to AESEncryption.
 */
package com.zenrivio.storage;

import android.content.Context;

import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.encryption.Encryptor;

/**
 * A simple encryptor to provide human unreadable form of data.
 */
public class StorageEncryptor implements Encryptor {
    /**
     * Created on the first get call and kept after that, so the context given to later calls is
     * ignored.
     */
    private static StorageEncryptor instance;
    
    private final String key;

    /**
     * Private constructor
     * @param context
     */
    private StorageEncryptor(Context context) {
        // An empty device id makes the modulo below throw ArithmeticException, so construction
        // fails.
        String deviceId = DefaultConfigruation.get(context).getDeviceId();
        StringBuffer keyBuf = new StringBuffer(32);
        int i = 0;
        int length = deviceId.length();
        
        // Emits one hex digit for each character of the constant. The device id character at the
        // same position, wrapping around the id, is added to it and reduced mod 16. For example,
        // character codes 49 and 65 sum to 114, and 114 % 16 = 2 gives "2".
        for (char ch : "REPLACE_WITH_32_CHAR_STORAGE_KEY".toCharArray()) {
            keyBuf.append(Integer.toHexString((deviceId.charAt(i++ % length) + ch) % 16));
        }
        key = keyBuf.toString();
    }
   
    /**
     * Gets an instance of StorageEncryptor
     * @param context
     * @return StorageEncryptor
     */
    public synchronized static StorageEncryptor get(Context context) {
        if (instance == null) {
            instance = new StorageEncryptor(context);
        }
        return instance;
    }

    /* (non-Javadoc)
     * @see com.zenrivio.encryption.Encryptor#decode(byte[])
     */
    @Override
	public byte[] decode(byte[] data) throws Exception {
    	return AESEncryption.CBCDecryptData(data, key);
    }

    /* (non-Javadoc)
     * @see com.zenrivio.encryption.Encryptor#decodeString(java.lang.String)
     */
    @Override
	public String decodeString(String str) throws Exception {
    	return AESEncryption.CBCBase64DecodeAndDecryptString(str, key);
    }

    /* (non-Javadoc)
     * @see com.zenrivio.encryption.Encryptor#encode(byte[])
     */
    @Override
	public byte[] encode(byte[] data) throws Exception {
    	return AESEncryption.CBCEncryptData(data, key);
    }
   
    /* (non-Javadoc)
     * @see com.zenrivio.encryption.Encryptor#encodeString(java.lang.String)
     */
    @Override
	public String encodeString(String str) throws Exception {
    	return AESEncryption.CBCEncryptAndBase64EncodeString(str, key);
    }
}
