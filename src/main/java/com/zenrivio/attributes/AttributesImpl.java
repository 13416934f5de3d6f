/*
 * Wraps one java.util.prefs node and answers typed lookups from it. Each getter passes the default
 * to Preferences, so a missing or unparsable value yields the caller's default. The public
 * constructor resolves a name under the user root and creates the node if it is absent, while
 * child only wraps subnodes that already exist. Errors in child and keys are logged and returned
 * as null or an empty array.
 */
package com.zenrivio.attributes;

import com.zenrivio.debug.Tracer;
import com.zenrivio.utils.Empties;

import java.util.prefs.Preferences;

/**
 * Default implementation to get attributes. 
 */

final class AttributesImpl
implements Attributes {
	
	/**
	 * Every read in this class goes to this node; it is fixed at construction.
	 */
	private final Preferences preferences;
	
	/**
	 * 
	 * @param name
	 */
	public AttributesImpl(String name) {
		// A name with slashes walks several levels, e.g. "a/b" resolves node b under node a and
		// creates both if needed.
		preferences = Preferences.userRoot().node(name);
	}
	
	private AttributesImpl(Preferences prefs) {
		preferences = prefs;
	}
	
	/**
	 * @see com.zenrivio.attributes.Attributes#child(java.lang.String)
	 */
	@Override
	public final Attributes child(String name) {
		try {
			// Checked first because node() would create the child, so a missing child yields null
			// instead of a new empty node.
			if (preferences.nodeExists(name) == true)
				return new AttributesImpl(preferences.node(name));
		} catch (Exception e) {
			Tracer.w("AttributesImpl", name, e);
		} // catch
		// Null covers both a missing child and a failed existence check.
		return null;
	}

	/**
	 * 
	 * @see com.zenrivio.attributes.Attributes#getBoolean(java.lang.String, boolean)
	 */
	@Override
	public final boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * 
	 * @see com.zenrivio.attributes.Attributes#getByteArray(java.lang.String, byte[])
	 */
	@Override
	public final byte[] getByteArray(String key, byte[] defValue) {
		return preferences.getByteArray(key, defValue);
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getDouble(java.lang.String, double)
	 */
	@Override
	public final double getDouble(String key, double defValue) {
		return preferences.getDouble(key, defValue);
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getFloat(java.lang.String, float)
	 */
	@Override
	public final float getFloat(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getInt(java.lang.String, int)
	 */
	@Override
	public final int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getLong(java.lang.String, long)
	 */
	@Override
	public final long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getString(java.lang.String, java.lang.String)
	 */
	@Override
	public final String getString(String key, String defValue) {
		return preferences.get(key, defValue);
	}
	
	/**
	 * @see com.zenrivio.attributes.Attributes#keys()
	 */
	@Override
	public final String[] keys() {
		try {
			return preferences.keys();
		} catch (Exception e) {
			Tracer.w("AttributesImpl", preferences.absolutePath(), e);
			// The shared empty array lets callers loop over the result without a null check.
			return Empties.EMPTY_STRING_ARRAY;
		} // catch
	}

} // AttributesImpl
