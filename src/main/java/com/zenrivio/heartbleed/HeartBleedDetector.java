package com.zenrivio.heartbleed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrivio.debug.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks an OpenSSL library file for the heartbeat flaw (CVE-2014-0160): its version banner and
 * whether it carries the heartbeat code.
 */
public class HeartBleedDetector {

	private static HeartBleedDetector instance = null;

	/**
	 * The banner every OpenSSL build carries, such as "OpenSSL 1.0.1e 11 Feb 2013".
	 */
	private static final Pattern VERSION_BANNER = Pattern.compile("OpenSSL (\\d+\\.\\d+\\.\\d+[a-z]*)");

	/**
	 * 1.0.1 through 1.0.1f are affected; 1.0.1g is the fix.
	 */
	private static final Pattern AFFECTED_VERSION = Pattern.compile("1\\.0\\.1[a-f]?");

	/**
	 * Names of the heartbeat functions, tls1_heartbeat and dtls1_heartbeat.
	 */
	private static final String HEARTBEAT_CODE = "tls1_heartbeat";

	public static synchronized HeartBleedDetector getInstance(Context context) {
		if (instance == null) {
			instance = new HeartBleedDetector();
		}
		return instance;
	}

	/**
	 * Never returns null: a missing or unreadable library gives an SSLInfo with both flags false.
	 */
	public SSLInfo isBleeding(File lib, Drawable icon, String appName, String packageName) {
		final SSLInfo info = new SSLInfo(icon, appName, packageName);
		try {
			// One char per byte, so the banner and symbol names read as plain text.
			final String text = new String(readAll(lib), "ISO-8859-1");
			final Matcher banner = VERSION_BANNER.matcher(text);
			if (banner.find()) {
				info.mSSLVersionNumber = banner.group(1);
				info.mIsSSLVersionAffected = AFFECTED_VERSION.matcher(info.mSSLVersionNumber).matches();
			}
			info.mIsHeartBeatEnabled = text.contains(HEARTBEAT_CODE);
		} catch (IOException e) {
			Tracer.d("HeartBleedDetector", "cannot read " + lib, e);
		}
		return info;
	}

	private static byte[] readAll(File file) throws IOException {
		final InputStream in = new FileInputStream(file);
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * What one library check found, with the app it belongs to.
	 */
	public static class SSLInfo {
		public boolean mIsHeartBeatEnabled = false;
		public boolean mIsSSLVersionAffected = false;
		public String mSSLVersionNumber = null;
		public final Drawable mIcon;
		public final String mAppName;
		public final String mPackageName;

		SSLInfo(Drawable icon, String appName, String packageName) {
			mIcon = icon;
			mAppName = appName;
			mPackageName = packageName;
		}
	}
}
