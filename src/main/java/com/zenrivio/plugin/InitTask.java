/*
 * Runnable for first initialization: the manager builds its contexts, then the text manager loads
 * base and override strings.
 */
package com.zenrivio.plugin;

import com.zenrivio.debug.Tracer;

final class InitTask implements Runnable
{
	final PluginManager manager;


	InitTask(PluginManager manager)
	{
		this.manager = manager;
	}


	public final void run()
	{
		Tracer.d("PluginManager", "init()");
		manager.createContexts();
		manager.textManager.loadStrings();
	}
}
