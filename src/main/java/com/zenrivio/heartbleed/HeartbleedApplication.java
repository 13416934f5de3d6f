package com.zenrivio.heartbleed;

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
}
