/*
 * Supplies ExternalStrings with a given PluginResources as its Resources, so its lookups resolve
 * against that object instead of the application's.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.content.res.Resources;

final class PluginResourceContext extends ExternalStrings
{
	final PluginResources resources;

	public PluginResourceContext( PluginResources resources, Context extApp )
	{
		super(extApp.getApplicationContext());

		this.resources = resources;
	}

	@Override
	protected final Resources getResources() {
		return resources;
	}
}
