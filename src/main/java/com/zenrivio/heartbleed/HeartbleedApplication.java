package com.zenrivio.heartbleed;

import android.content.Context;

import com.zenrivio.app.BaseApplication;
import com.zenrivio.framework.FrameworkBuilder;

/**
 * The app's process: the framework starts with StringerFrameworkBuilder, whose licence service is
 * the only one.
 */
public class HeartbleedApplication extends BaseApplication {

	@Override
	protected FrameworkBuilder getFrameworkBuilder() {
		return new StringerFrameworkBuilder(this);
	}

	/**
	 * The application is its own application context. Said here because a host may ask for the
	 * resources (and so start the plugin manager) before it registers the application.
	 */
	@Override
	public Context getApplicationContext() {
		return this;
	}
}
