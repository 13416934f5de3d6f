/*
 * Abstract service base that serves its class loader, resources and layout inflater service
 * through PluginManager, as BaseApplication does. The resources and inflater wrappers are cached
 * on first request. Other system services go straight to the platform.
 */
package com.zenrivio.app;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.zenrivio.plugin.PluginManager;

public abstract class BaseService extends Service {
	private Resources pluginResources = null;
	private LayoutInflater pluginInflater = null;
	
	@Override
	public ClassLoader getClassLoader() {
		return PluginManager.getInstance(this).getClassLoader(super.getClassLoader());
	}
	
	@Override
	public Resources getResources() {
		if(null == pluginResources){
			pluginResources = PluginManager.getInstance(this).getResources(super.getResources());
		}
		
		return pluginResources;
	}

	@Override
	public Object getSystemService(String name) {
		if(Context.LAYOUT_INFLATER_SERVICE.equals(name)){			
			if(null == pluginInflater){
				pluginInflater = PluginManager.getInstance(this).getLayoutInflater(this,(LayoutInflater)super.getSystemService(name));
			}
			return pluginInflater;
		}
		
		return super.getSystemService(name);
	}
	
}
