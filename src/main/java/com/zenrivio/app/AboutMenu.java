/*
 * Menu entry that shows an About dialog. takeAction calls showDialog, which reaches
 * onCreateDialog. That method fills a cached AlertDialog.Builder with the application name, the
 * package version name and a feedback text, and builds a fresh dialog from it on each call.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.resources.R;

public class AboutMenu extends MenuFragment {
	private static final DialogInterface.OnKeyListener keyListener =
		new MenuKeyListener();
	
	private static final DialogInterface.OnClickListener clickListener =
		new DismissClickListener();
	
	/**
	 * Built once on the first dialog request, then reused, so the message text is fixed after that
	 * first call.
	 */
	private AlertDialog.Builder dialogBuilder = null;
	
	/**
	 * Falls back to the initial empty value when the package manager cannot find this package.
	 */
	private String getAppVersion() {
		String v = "";
		
		try {
			Activity act = getActivity();
			PackageManager pm = act.getPackageManager();
			PackageInfo info = pm.getPackageInfo(act.getPackageName(), 0);
			v = info.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			Tracer.w("AboutMenu", "getVersion()", e);
		}
		
		return v;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(getActivity());
			dialogBuilder.setTitle(R.string.about_title);
			LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(getActivity());
			// Formats about_msg with three arguments, in order: application name, version name and
			// feedback URL text.
			dialogBuilder.setMessage(getString(R.string.about_msg,
					licenseManagerDelegate.getApplicationName(),
					getAppVersion(),
					getText(R.string.about_feedback_url)));
			dialogBuilder.setCancelable(true);
			dialogBuilder.setNeutralButton(R.string.btn_ok, AlertDialog.BTN_STYLE_SECONDARY, clickListener);
		}
		// A new dialog comes from the shared builder each time, and the key listener is attached
		// to each one.
		Dialog dialog = dialogBuilder.create();
		dialog.setOnKeyListener(keyListener);
		
		return dialog;
	}

	@Override
	public boolean takeAction() {
		// onCreateDialog ignores the id, so any value leads to the same About dialog.
		return showDialog(1);
	}

}
