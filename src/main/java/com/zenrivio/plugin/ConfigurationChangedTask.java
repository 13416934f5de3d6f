/*
 * Runnable that logs the configuration change and then has the manager's text manager parse and
 * merge base and override strings again.
 */
package com.zenrivio.plugin;

import com.zenrivio.debug.Tracer;

final class ConfigurationChangedTask implements Runnable
{
	final PluginManager manager;


	ConfigurationChangedTask(PluginManager manager)
	{
		this.manager = manager;
	}


	public final void run()
	{
		Tracer.d("PluginManager", "onConfigurationChanged()");
		manager.textManager.loadStrings();
	}
}
