/*
 * Static helpers for hashing, seed-keyed AES, hex conversion and a device verification token.
 * encrypt returns uppercase hex through toHex, and decrypt parses that hex back through toByte.
 * Both derive the key from the seed with generateAesKey. SHA1 yields lowercase hex.
 * getVerificationToken hashes device, configuration and caller values together and returns Base64
 * text.
 */
package com.zenrivio.encryption;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.utils.DeviceIdUtils;
import biz.source_code.base64Coder.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionManager {
	
	private static final String TAG = "EncryptionManager";
	
	/**
	 * Returns 40 lowercase hex characters for the 20-byte digest, or the input unchanged if SHA1
	 * is unavailable, because sb then stays null.
	 */
	public static String SHA1(String text) {
			MessageDigest md;
			StringBuffer sb = null;
			try {
				md = MessageDigest.getInstance("SHA1");
				md.update(text.getBytes(), 0, text.length());
				byte[] sha1hash = md.digest();
				int len;
				char c;
				sb = new StringBuffer();
				for (int i = 0; i < sha1hash.length; i++) {
					// Each byte gives two digits: first the high nibble, masked to drop
					// sign-extended bits, then on the second pass the low nibble set at the loop's
					// end; 0xAB gives 10, so 'a' (10-10+97), then 11, so 'b'.
					len = sha1hash[i] >>> 4 & 0xf;
					for (int n = 0; n <= 1; n++) {
						if (len >= 0 && len <= 9) {
							c =(char)(len+48);
							sb.append(c);
						} else {
							c =(char)(len-10+97);
							sb.append(c);
						}
						len = sha1hash[i] & 0xf;
					}
				}
			} catch (NoSuchAlgorithmException e) {
				Tracer.e(TAG, "SHA1", e);
			}
			
			if (sb != null) {
				text =  sb.toString();
			}
			
			return text;
		
	}
	
	private static byte[] generateAesKey(byte[] key) throws NoSuchAlgorithmException {
		byte[] ret = null;
		
		 // The 128-bit key is the seed's SHA-256 cut short, so a seed always gives the same key.
		 ret = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
		 
		return ret;
	}
	
	/**
	 * cipher_text must be hex, such as encrypt's output, and the seed must match the one used
	 * there; the plaintext bytes become a String with the platform charset, as encrypt's getBytes
	 * did.
	 */
	public static String decrypt(String seed, String cipher_text) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String ret = "";
		
	    byte[] rawKey = generateAesKey(seed.getBytes());
	    byte[] encrypted = toByte(cipher_text);
	    SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
	    Cipher cipher = Cipher.getInstance("AES");
	    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
	    byte[] original = cipher.doFinal(encrypted);
	    
	    ret = new String(original);
	    return ret;
	}
	

	public static String encrypt(String seed,String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		String ret = "";
		
	    byte[] rawKey = generateAesKey(seed.getBytes());
	    byte[] result = cleartext.getBytes();
	    SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
	    Cipher cipher = Cipher.getInstance("AES");
	    cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
	    
	    byte[] encrypted = cipher.doFinal(result);
	    
	    ret = toHex(encrypted);
	    return ret;
	}
	
	public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }
    
    /**
     * Reads two hex digits per byte, in either case; a trailing odd character is ignored and a
     * non-hex pair throws NumberFormatException. "FF" parses to 255, which byteValue wraps to -1.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }
    private final static String HEX = "0123456789ABCDEF";
    /**
     * Masking after the shift clears sign-extended bits, so byte -1 gives indexes 15 and 15, "FF".
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }
    
    public static String getVerificationToken(Context context,ConfigManager configMgr,String hashToken) {
    	long activationDate = configMgr.getEulaStartDate();
    	// Pattern letters are date fields and the other characters are literal, so the stamp mixes
    	// year, month, day, hour, minute, second and milliseconds (twice) in the default locale
    	// and time zone.
    	String timeStamp = new SimpleDateFormat("yyyy$SSS@MM#SSS,dd.HHmm-ss",Locale.getDefault()).format(new Date(activationDate));
    	String deviceId = DeviceIdUtils.getDeviceId(context);
    	String appKey = configMgr.getStringConfig(Configuration.INTEL_APP_KEY);
    	String sharedKey = configMgr.getStringConfig(Configuration.INTEL_SHARED_KEY);
    	
    	// The order deviceId, timestamp, app key, shared key, hashToken is part of the token;
    	// reordering changes every result.
    	String hashString = new StringBuilder().append(deviceId).append(timeStamp).append(appKey).append(sharedKey).append(hashToken).toString();
    	String ret = "";
    	
    	try {
    		byte[] hashBytes = hashString.getBytes("UTF-8");
    		MessageDigest md = MessageDigest.getInstance("SHA-256");
    		md.reset();
    		md.update(hashBytes);
    		byte[] digest = md.digest();
    		// The 32-byte digest becomes 44 Base64 characters, padding included.
    		ret = new String(Base64Coder.encode(digest));
		} catch (UnsupportedEncodingException e) {
			Tracer.d(TAG, "getVerificationToken()",e);
		} catch (NoSuchAlgorithmException e) {
			Tracer.d(TAG, "getVerificationToken()",e);
		}
    	
    	// An empty string means the charset or digest algorithm was unavailable.
    	return ret;    	
    }
}
