package com.zenrivio.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

import java.util.LinkedList;

/**
 * The default implementation of the activity plugin manager.
 */
public class ActivityPluginManagerImpl implements ActivityPluginManager,
		Delegable, Inflater.Parent<Inflatable> {
	
	private final LinkedList<ActivityPluginFactory> factories =
		new LinkedList<ActivityPluginFactory>();
	
	/**
	 * The constructor of the default activity manager with a context
	 * @param context The application context
	 */
	public ActivityPluginManagerImpl(Context context) {
		
	}
	
	/**
	 * The constructor of the default activity manager with a context
	 * and an attribute set
	 * @param context The application context
	 * @param attrs The attributes
	 */
	public ActivityPluginManagerImpl(Context context, AttributeSet attrs) {
		
	}

	@Override
	public void addItem(Inflatable item) {
		if(item instanceof ActivityPluginFactory) {
			factories.add((ActivityPluginFactory) item);
		} else {
			if(Tracer.isLoggable("ActivityPluginManagerImpl", Log.WARN)) {
				Tracer.w("ActivityPluginManagerImpl",
						"addItem() doens't support " + item.getClass().getName());
			}
		}
	}
	
	@Override
	public String getName() {
		return "mfe.activity_plugin";
	}
	
	@Override
	public void reset() {
		// Not implemented
	}

	@Override
	public void initialize() {
		// Not implemented
	}
	
	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		CompositeActivityPlugin plugin = null; 
		if(!factories.isEmpty()) {
			plugin = new CompositeActivityPlugin();
			for(ActivityPluginFactory factory: factories) {
				plugin.addPlugin(factory.createPlugin(activity));
			}
		}
		return plugin;
	}

	@Override
	public void onFinishInflate() {
		// Not implemented
	}

	@Override
	public void onConfigurationChanged() {
		// Not implemented
	}
	
	@Override
	public void onLowMemory() {
		// Not implemented
	}
}
