package com.zenrivio.AmazonDevicePush;

import android.util.Base64;

import com.zenrivio.debug.Tracer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Computes the checksum that Amazon Device Messaging sends with a data message
 * (extra adm_message_md5): the MD5 of the "key:value" pairs, sorted by key and
 * joined with ",", in UTF-8, as Base64.
 */
public class AmazonPushMD5ChecksumCalculator {
	private static final String TAG = "AmazonPushMD5ChecksumCalculator";

	/**
	 * @param data
	 *            The message's data, without adm_message_md5 and collapse_key.
	 * @return The checksum, or null when it cannot be computed.
	 */
	public String calculateChecksum(Map<String, String> data) {
		SortedMap<String, String> sorted = new TreeMap<String, String>(data);
		StringBuilder serialized = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			if (serialized.length() > 0) {
				serialized.append(',');
			}
			serialized.append(entry.getKey()).append(':').append(entry.getValue());
		}

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] md5 = digest.digest(serialized.toString().getBytes("UTF-8"));
			return Base64.encodeToString(md5, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			Tracer.e(TAG, "calculateChecksum", e);
		} catch (UnsupportedEncodingException e) {
			Tracer.e(TAG, "calculateChecksum", e);
		}
		return null;
	}
}
