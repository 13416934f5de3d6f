package com.zenrivio.framework;

import com.zenrivio.inflater.Inflatable;

/**
 * A service the Framework holds under its name. The Framework calls initialize() once the
 * blueprint is inflated, and passes configuration changes, low memory and resets on to it.
 */
public interface Delegable extends Inflatable {
	String getName();

	void initialize();

	void onConfigurationChanged();

	void onLowMemory();

	void reset();
}
