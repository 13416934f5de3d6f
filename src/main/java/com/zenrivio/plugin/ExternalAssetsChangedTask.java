/*
 * Runnable for an external-assets change: the manager rebuilds its contexts, the text manager
 * swaps in freshly parsed overrides, and every cached ExtResources drops its cache.
 */
package com.zenrivio.plugin;

import com.zenrivio.debug.Tracer;

final class ExternalAssetsChangedTask implements Runnable
{
	final PluginManager manager;


	ExternalAssetsChangedTask(PluginManager manager)
	{
		this.manager = manager;
	}


	public final void run()
	{
		Tracer.d("PluginManager", "onExternalAssetsChanged()");
		manager.createContexts();
		ExternalStrings textManager = manager.textManager;
		textManager.reloadOverrides();
		for ( ExtResources res :  manager.resourcesCache.values() ){
			res.clearCache();
		}
	}
}
