/*
 * Resolves resource names of a given type to ids in the application package, caching each result
 * process-wide under "type/name" keys. lookupIdentifier is static synchronized, so the shared key
 * buffer and map are touched only under the class lock.
 */
package com.zenrivio.plugin;

import android.content.Context;

import java.util.HashMap;

final class ResourceIdLookup
{
	private static final HashMap<String, Integer> idCache;
	private static final StringBuffer keyBuffer;
	private final Context context;


	static
	{
		idCache = new HashMap<String, Integer>();
		keyBuffer = new StringBuffer(128);
	}


	public ResourceIdLookup(Context context)
	{
		this.context = context.getApplicationContext();
	}


	private static final synchronized int lookupIdentifier(Context context, final String name,
			final String defType)
	{
		StringBuffer buffer = ResourceIdLookup.keyBuffer;
		buffer.setLength(0);
		buffer.append(defType);
		buffer.append('/');
		buffer.append(name);
		String key = buffer.toString();

		Integer resId = ResourceIdLookup.idCache.get(key);
		if ( null == resId )
		{
			resId = context.getResources().getIdentifier(name, defType, context.getPackageName());
			// A zero id from getIdentifier, meaning no such resource, is cached too, so a missing
			// name is looked up once.
			ResourceIdLookup.idCache.put(key, resId);
		}
		return resId;
	}


	public final int getIdentifier(String name, String defType)
	{
		return lookupIdentifier(this.context, name, defType);
	}
}
