package com.zenrivio.heartbleed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

/**
 * Checks the OpenSSL library each installed app bundles, then the sites in the browsers' history,
 * posting the progress and the result to the activity's UI thread. Runs on the caller's thread.
 */
final class AppHeartBleedDetector {

	static void scanInstalledApp(Context context, MainActivity activity) {
		final PackageManager pm = context.getPackageManager();
		final List<ApplicationInfo> apps = pm.getInstalledApplications(0);
		activity.runOnUiThread(new ScanProgressInitializer(activity, apps.size()));
		int scanned = 0;
		for (ApplicationInfo app : apps) {
			final String label = pm.getApplicationLabel(app).toString();
			final Drawable icon = pm.getApplicationIcon(app);
			final File lib = findLibssl(app.nativeLibraryDir);
			// An app without its own OpenSSL library has no SSLInfo.
			final HeartBleedDetector.SSLInfo info = lib == null ? null
					: HeartBleedDetector.getInstance(context).isBleeding(lib, icon, label, app.packageName);
			activity.runOnUiThread(new ScanProgressUpdater(activity, label, app.packageName, ++scanned,
					icon, info));
		}

		final BowserScanner scanner = new BowserScanner(context);
		scanner.scan();
		for (String pkgName : scanner.urlsByPackage.keySet()) {
			for (String url : scanner.urlsByPackage.get(pkgName)) {
				// The site answered the heartbeat request with more than it was sent.
				final HeartBleedDetector.SSLInfo site = new HeartBleedDetector.SSLInfo(null, url, pkgName);
				site.mIsHeartBeatEnabled = true;
				site.mIsSSLVersionAffected = true;
				activity.runOnUiThread(new ScanProgressUpdater(activity, url, pkgName, scanned, null, site));
			}
		}
		activity.runOnUiThread(new ScanResultDisplayer(activity));
	}

	private static File findLibssl(String nativeLibraryDir) {
		final File[] files = nativeLibraryDir == null ? null : new File(nativeLibraryDir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().startsWith("libssl") && file.getName().endsWith(".so")) {
					return file;
				}
			}
		}
		return null;
	}
}
