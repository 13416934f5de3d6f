package com.zenrivio.plugin;

/**
 * This interface provides compatibility information of a plugin version.
 */
public interface PluginCompatibility {
	/**
	 * Name of the concrete class which implements this interface.
	 */
	public final static String CONCRETE_CLASS = "com.zenrivio.plugin.ConcretePluginCompatibility";

	/**
	 * @return the app version this plugin requires
	 */
	public String getRequiredAppVersion();

	/**
	 * @return a unique identifier of the plugin
	 */
	public String getUri();

	/**
	 * @return the app version this plugin targets
	 */
	public String getTargetAppVersion();
}
