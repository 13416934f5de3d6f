package com.ixsarix.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import android.text.Html;
import android.util.Patterns;
import android.widget.TextView;

/**
 * String helpers of the suite.
 */
public class StringUtils {

	/**
	 * Fills the placeholders %1, %2, ... of a resource string with the values, in order.
	 */
	public static String populateResourceString(String resString, String[] values) {
		String result = resString;
		// Highest index first, so %1 does not eat the start of %10.
		for (int i = values.length; i > 0; i--) {
			result = result.replace("%" + i, values[i - 1]);
		}
		return result;
	}

	public static boolean isNullOrEmpty(String str) {
		return (null == str) || (str.length() == 0);
	}

	public static String byteArrayToString(byte[] data) {
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}

	/**
	 * Splits on the literal delimiter (not a regular expression).
	 */
	public static String[] split(String str, String delim) {
		return str.split(Pattern.quote(delim));
	}

	public static Vector<String> SplitString(String str, char delim) {
		Vector<String> tokens = new Vector<String>();
		StringTokenizer tokenizer = new StringTokenizer(str, String.valueOf(delim));
		while (tokenizer.hasMoreTokens()) {
			tokens.add(tokenizer.nextToken());
		}
		return tokens;
	}

	public static String Replace(String src, String find, String replacement) {
		return src.replace(find, replacement);
	}

	/**
	 * 0-15 to "0".."F".
	 */
	public static String convertIntegerToHex(int value) {
		return Integer.toHexString(value).toUpperCase(Locale.US);
	}

	public static boolean isValidEmailString(String email) {
		return !isNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Letters and digits only, at least one.
	 */
	public static boolean isValidDataString(String data) {
		return data.matches("[A-Za-z0-9]+");
	}

	/**
	 * Letters and digits only, at least one.
	 */
	public static boolean isValidPasswordString(String password) {
		return password.matches("[A-Za-z0-9]+");
	}

	/**
	 * A comma separated list of MCC/MNC codes, digits only.
	 */
	public static boolean isValidMCCString(String mccList) {
		return !isNullOrEmpty(mccList) && mccList.matches("\\d+(,\\d+)*");
	}

	/**
	 * Sets the text, with its &lt;b&gt; parts in bold.
	 */
	public static void applyBoldStylesToString(TextView view, String text) {
		view.setText(Html.fromHtml(text));
	}
}
