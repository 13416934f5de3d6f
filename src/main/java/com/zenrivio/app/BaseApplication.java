/*
 * Application that starts PluginManager before anything else and submits FrameworkInitTask to a
 * background worker. It then waits on the main thread until the Framework is inflated, and only
 * after that calls the superclass onCreate and starts ActivityStack. Resources, the layout
 * inflater service and the class loader are always served through PluginManager, and the resources
 * and inflater wrappers are cached after the first request. A configuration change goes to
 * StateManager (only when forced language and branding is on), then PluginManager, the cached
 * resources and Framework. Low memory goes to PluginManager and then Framework.
 */
package com.zenrivio.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.zenrivio.activitystack.ActivityStack;
import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.framework.DefaultFrameworkBuilder;
import com.zenrivio.framework.Framework;
import com.zenrivio.framework.FrameworkBuilder;
import com.zenrivio.plugin.PluginManager;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

public class BaseApplication extends Application {	
	
	private Resources pluginResources = null;
	private LayoutInflater pluginInflater = null;
	
	@Override
	public ClassLoader getClassLoader() {
		return PluginManager.getInstance(this).getClassLoader(super.getClassLoader());
	}
	
	/**
	 * Overridable XML resource that initializeFramework passes, together with the builder, to
	 * Framework.initialize.
	 */
	protected int getFrameworkBluePrint(){
		return R.xml.framework;
	}
	
	protected FrameworkBuilder getFrameworkBuilder(){
		final FrameworkBuilder frameworkBuilder = new DefaultFrameworkBuilder(this);
		return frameworkBuilder;
	}
	
	@Override
	public Resources getResources() {
		// Unlike BaseActivity, no feature flag applies, so the wrapper is always used.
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
	
	protected void initializeFramework(){
		final FrameworkBuilder frameworkBuilder = getFrameworkBuilder();
		final Framework framework = Framework.getInstance(this);
		framework.initialize(frameworkBuilder, getFrameworkBluePrint());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		final ConfigManager configManager = ConfigManager.getInstance(this);
		// A null ConfigManager skips the StateManager update.
		if((null != configManager)
			&& configManager.getBooleanConfig(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING)){
			final StateManager stateManager = StateManager.getInstance(this);
			stateManager.updateConfiguration(newConfig);
		}
		
		final PluginManager pluginManager = PluginManager.getInstance(this);
		pluginManager.onConfigurationChanged();
		
		// The cached wrapper is synced from the platform resources after PluginManager has handled
		// the change.
		if(null != pluginResources){
			Resources resources = super.getResources();
			pluginResources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
		}
		
		final Framework framework = Framework.getInstance(this);
		framework.onConfigurationChanged();
	}

	@Override
	public void onCreate() {
		final PluginManager pluginManager = PluginManager.getInstance(this);
		pluginManager.start();
		
		BackgroundWorker.submit(new FrameworkInitTask(this));
		//--- wait inflate complete
		final Framework framework = Framework.getInstance(this);
		// This runs on the main thread, so application start waits here while the submitted task
		// works in the background.
		framework.waitUntilInflated();
		super.onCreate();
		// Starts tracking the activities, so ActivityStack can finish them later.
		ActivityStack.getInstance(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		final PluginManager pluginManager = PluginManager.getInstance(this);
		pluginManager.onLowMemory();
		
		final Framework framework = Framework.getInstance(this);
		framework.onLowMemory();
	}
	
}
