/*
 * Loads plugin code from a dex file into a DexClassLoader after checking a detached signature, and
 * accepts it only if the plugin's compatibility class reports versions that fit the running app.
 * The first accepted load records the plugin uri and target version. A later load that reports a
 * different uri or target version, or that throws after one was accepted, goes through restart()
 * instead of swapping loaders. getClassLoader returns the last accepted loader, or null before
 * any.
 */
package com.zenrivio.plugin;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import com.zenrivio.activitystack.ActivitySelectors;
import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.debug.Tracer;
import com.zenrivio.utils.JniHelper;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;

final class ExternalCodeLoader
{
	// Public key handed to JniHelper.verifyFile(); placeholder value.
	private static final byte[] dexSignature = new byte[] { 0x00 };

	private final Application app;
	/**
	 * Static, so the version name is parsed once per process; 0 means not yet parsed or parsing
	 * failed, which makes the next constructor try again.
	 */
	private static int appVersionCode = 0;
	private ClassLoader loader;
	private String uri;
	private String targetAppVersion;


	public ExternalCodeLoader(Context context)
	{
		app = (Application)context.getApplicationContext();
		if ( 0 == appVersionCode ){
			try {
				appVersionCode = parseVersionCode(app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0).versionName);
			} catch(Exception e){}
		}
	}


	private static final int parseVersionCode(String versionName)
	{
		String[] array = versionName.split("\\.");
		int versionCode = 100 * 100 * 1000 * Integer.valueOf(array[0]);
		versionCode += 100 * 1000 * Integer.valueOf(array[1]);
		versionCode += 1000 * Integer.valueOf(array[2]);
		versionCode += Integer.valueOf(array[3]);
		return versionCode;
	}


	/**
	 * When an activity session is running, schedules the launch intent 500 ms ahead through
	 * AlarmManager, then finishes every activity and kills the current process.
	 */
	private final void restart()
	{
		ActivityStack activityStack = ActivityStack.getInstance(app);
		if ( 0 != activityStack.getSessionStartTime() )
		{
			try {
				PendingIntent pendingIntent = PendingIntent.getActivity(app.getApplicationContext(),
					0, app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() ),
					PendingIntent.FLAG_ONE_SHOT);
				AlarmManager alarmManager = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
				alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 500L,
					pendingIntent);
			} catch(Exception e){
				Tracer.w("ExternalCodeManager", "restart()", e);
			}
		}
		activityStack.finishActivities(ActivitySelectors.Any);
		Process.killProcess( Process.myPid() );
	}


	// A missing dex file is not treated as a verification failure.
	private static final boolean verifyDexSignature(String dexName, String sigName)
	{
		FileInputStream file;
		File file2;
		byte[] signature;
		long fileSize;
		boolean valid;

		valid = true;
		if ( new File(dexName).exists() )
		{
			try {
				file2 = new File(sigName);
				fileSize = file2.length();
				// A signature of 1 to 512 bytes is read whole; a missing, empty or larger file, or
				// any exception, falls through and leaves valid false.
				if( 0 != fileSize && 512 >= fileSize )
				{
					signature = new byte[(int)fileSize];
					file = new FileInputStream(file2);
					file.read(signature);
					file.close();
					return 0 == JniHelper.verifyFile(dexName, signature, dexSignature);
				}
			} catch(Exception e){
				Tracer.w("ExternalCodeManager", "verifyDexSignature()", e);
			}
			valid = false;
		}
		return valid;
	}


	public final ClassLoader getClassLoader()
	{
		return this.loader;
	}


	public final boolean loadCode(String dexName, String sigName)
	{
		DexClassLoader dexLoader;
		PluginCompatibility compatibility;
		String uri, targetVersion, requiredVersion;

		if ( !verifyDexSignature(dexName, sigName) ){
			return false;
		}
		File optimizedDirectory = app.getDir("extdex", Context.MODE_PRIVATE);
		try {
			// The app's own class loader is the parent, so plugin classes can resolve app classes;
			// optimized output goes to the private extdex directory.
			dexLoader = new DexClassLoader(dexName, optimizedDirectory.getAbsolutePath(), null, app.getBaseContext().getClassLoader());
			compatibility = (PluginCompatibility)dexLoader.
				loadClass("com.zenrivio.plugin.ConcretePluginCompatibility").newInstance();
			uri = compatibility.getUri();
			targetVersion = compatibility.getTargetAppVersion();
			requiredVersion = compatibility.getRequiredAppVersion();
			// Once a plugin has been accepted, a different uri or target version cannot replace it
			// in this process, so the process is restarted instead.
			if ( null != this.uri
					&& ( !this.uri.equals(uri) || !this.targetAppVersion.equals(targetVersion) ) )
			{
				this.restart();
				return false;
			}
			// Only the first load checks versions: the app version must be at least the required
			// one. A malformed version string throws into the catch below.
			if ( null == this.uri
					&& ( appVersionCode < parseVersionCode(requiredVersion)
						|| parseVersionCode(targetVersion) < 0 ) )
			{
				return false;
			}
			this.uri = uri;
			this.targetAppVersion = targetVersion;
			this.loader = dexLoader;
		} catch(Throwable e){
			// A failure after an accepted load restarts too; before that, failure counts only if
			// the dex exists, so a missing dex returns true with no loader.
			if ( null != this.uri )
			{
				this.restart();
				return false;
			}
			if ( new File(dexName).exists() ){
				Tracer.e("ExternalCodeManager", "loadCode()", e);
				return false;
			}
		}
		return true;
	}
}
