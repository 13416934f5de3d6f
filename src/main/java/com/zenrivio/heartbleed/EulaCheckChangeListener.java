package com.zenrivio.heartbleed;

import android.widget.CompoundButton;

final class EulaCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SplashActivity activity;
	
	EulaCheckChangeListener(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The agree button is enabled exactly while the box is checked.
		activity.agreeButton.setEnabled(isChecked);
	}
}
