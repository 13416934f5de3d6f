package com.zenrivio.app;

/**
 * Activity calls that platforms before Honeycomb lack.
 */
public interface ActivityCompatibility {
	boolean isChangingConfigurations();
}
