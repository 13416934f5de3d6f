package com.zenrivio.utils;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.exceptions.OverflowException;

public class NumberUtils {

	/**
	 * Returns the encoded string of the given number, using the selected base table.
	 * 
	 * @param number : the number to encode.
	 * @param strBufSize : the minimum length of the returned string.
	 * @return a string containing the base encoded number.
	 * @throws Exception
	 */
	public static String GetBaseNumberStringfromInt(final int number, final int strBufSize) throws Exception {
		return GetBaseNumberStringfromLong(number, strBufSize);
	}

	/**
	 * Returns the encoded string of the given number, using the selected base table.
	 * 
	 * @param number : the number to encode.
	 * @param strBufSize : the minimum length of the returned string.
	 * @return a string containing the base encoded number.
	 * @throws Exception
	 */
	public static String GetBaseNumberStringfromLong(final long number, final int strBufSize) throws Exception {
		String base = "";
		// The table depends on USE_BASE_100. Encoder and decoder must see the same setting, or
		// values will not round-trip.
		if (ConfigManager.getInstance(null).getBooleanConfig(ConfigManager.Configuration.USE_BASE_100)) {
			base = "!;#$&+0123456789=?@ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		} else {
			base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		}

		// Zero is allowed and encodes as the table's first character, "A" in the 64-character
		// table.
		if (number < 0) {
			throw new Exception(String.format("Base %d number must be positive", base.length()));
		}
		String baseStr = toBaseString(number, base);
		// Pads on the left with the zero digit, so the value is unchanged. In the 64 table, 64
		// encodes to "BA" and pads to "AABA" for strBufSize 4.
		while (baseStr.length() < strBufSize) {
			baseStr = base.charAt(0) + baseStr;
		}
		return baseStr;
	}

	/**
	 * Return integer value equivalent of converting back from a baseString.
	 * 
	 * @param baseString A string containing the base encoded value of a number.
	 * @return an integer value equivalent of converting back from a baseString.
	 */
	public static int GetIntFromBaseNumberString(final String baseString) throws OverflowException {
		// Decodes positionally, most significant digit first. In the 64 table, "BA" is 1*64 + 0 =
		// 64. Leading pad characters add nothing.
		String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		
		if (ConfigManager.getInstance(null).getBooleanConfig(ConfigManager.Configuration.USE_BASE_100)) {
			base = "!;#$&+0123456789=?@ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		}
		
		long n = 0;
		final int len = base.length();
		for (int i = 0; i < baseString.length(); i++) {
			final int pos = base.indexOf(baseString.charAt(i));
			n += pos * (long) Math.pow(len, baseString.length() - i - 1);
		}
		// The long accumulator lets values above Integer.MAX_VALUE be detected before narrowing to
		// int.
		if (n > 0x7FFFFFFF) {
			throw new OverflowException("Number too large for a 32 bit int.");
		} else {
			return (int) n;
		}
	}
	
	/**
	 * Prepends remainders, most significant digit ending up first. The final digit covers n < len,
	 * including 0.
	 */
	private static String toBaseString(long n, final String chars) {
		final int len = chars.length();
		String s = "";
		while (n >= len) {
			s = chars.charAt((int) (n % len)) + s;
			n = n / len;
		}
		return chars.charAt((int) (n % len)) + s;
	}
}
