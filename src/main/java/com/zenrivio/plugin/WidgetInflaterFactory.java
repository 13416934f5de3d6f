/*
 * Creates views for unqualified layout tags by reflectively calling the (Context, AttributeSet)
 * constructor of the same-named class in com.zenrivio.widget, loaded through the inflating
 * context's class loader.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Builds views for bare tag names from com.zenrivio.widget. Returning null leaves the tag to the
 * inflater's default handling.
 */
final class WidgetInflaterFactory implements LayoutInflater.Factory
{
	/**
	 * Static and keyed by bare tag name, so the constructor first resolved for a name is reused by
	 * every factory instance afterward.
	 */
	private static final HashMap<String, Constructor<? extends View>> constructorCache;
	private static final Class<?>[] constructorArgTypes;
	/**
	 * Refilled on every call rather than allocated anew.
	 */
	private final Object[] constructorArgs;


	static
	{
		constructorCache = new HashMap<String, Constructor<? extends View>>();
		constructorArgTypes = new Class<?>[] {Context.class, AttributeSet.class};
	}


	WidgetInflaterFactory()
	{
		super();
		this.constructorArgs = new Object[2];
	}


	public final View onCreateView(String name, Context context, AttributeSet attributeSet)
	{
		Class<? extends View> cls;
		Constructor<? extends View> constructor;
		View view;

		view = null;
		if ( -1 == name.indexOf('.') )
		{
			constructor = constructorCache.get(name);
			// Any failure, such as a missing class, a class that is not a View, or no matching
			// constructor, leaves view null.
			try
			{
				if ( null == constructor )
				{
					cls = context.getClassLoader().loadClass("com.zenrivio.widget." + name).
						asSubclass(View.class);
					constructor = cls.getConstructor(constructorArgTypes);
					constructorCache.put(name, constructor);
				}
				this.constructorArgs[0] = context;
				this.constructorArgs[1] = attributeSet;
				view = constructor.newInstance(this.constructorArgs);
			} catch(Exception e){}
		}
		return view;
	}
}
