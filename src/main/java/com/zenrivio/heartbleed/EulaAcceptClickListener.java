package com.zenrivio.heartbleed;

import android.view.View;

import com.zenrivio.stringer.fragments.Eula;

final class EulaAcceptClickListener implements View.OnClickListener {
	
	final SplashActivity activity;
	
	EulaAcceptClickListener(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Acceptance must be stored first, because createRefreshTask checks it and would otherwise
		// not navigate.
		Eula.setEula(activity.getApplicationContext(), true);
		// Passed on as the "firstTime" extra.
		activity.eulaAccepted = true;
		activity.createRefreshTask();
	}
}
