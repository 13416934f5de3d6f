package com.zenrivio.app;

/**
 * A BaseActivity for screens of the framework that take plugins and decor.
 */
public class PluginActivity extends BaseActivity {
	public PluginActivity() {
		super();
	}

	public PluginActivity(int features) {
		super(features);
	}
}
