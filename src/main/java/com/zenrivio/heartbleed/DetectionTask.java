package com.zenrivio.heartbleed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zenrivio.debug.Tracer;
import com.zenrivio.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

import java.io.File;

final class DetectionTask implements Runnable {

	final MainActivity activity;
	
	DetectionTask(MainActivity activity){
		this.activity =  activity;
	}

	@Override
	public final void run() {
		HeartBleedDetector.SSLInfo sInfo = null;
		File oFile = null;
		// The check targets the platform's shared OpenSSL library.
		oFile = new File("/system/lib/libssl.so");

		Drawable ic_launcher= null;
		Resources resources = activity.getApplicationContext().getResources();
		ic_launcher = resources.getDrawable(R.drawable.ic_launcher);

		sInfo = HeartBleedDetector.getInstance(activity.getApplicationContext()).isBleeding(oFile,
				ic_launcher ,
				CommonPhoneUtils.getOSVersion(), " ");

		// The system library is recorded if either the heartbeat flag or the affected-version flag
		// is set.
		if (sInfo.mIsHeartBeatEnabled || sInfo.mIsSSLVersionAffected) {
			activity.affectedItems.add(sInfo);
		}
		Tracer.d("MainActivity", " " + sInfo.mIsHeartBeatEnabled + " "
				+ sInfo.mIsSSLVersionAffected + " " + sInfo.mSSLVersionNumber);
		// The installed-app scan starts only after the system library check completes.
		AppHeartBleedDetector.scanInstalledApp(activity.getApplicationContext(), activity);
	}	
}
