/*
 * Attributes that hold no data: every getter returns the caller's default unchanged, keys is empty
 * and child is null. Code can then read settings the same way whether or not an attributes service
 * exists.
 */
package com.zenrivio.attributes;

import com.zenrivio.utils.Empties;

/**
 * Dummy implementation to get default attributes. 
 */

final class EmptyAttributes
implements Attributes {
	
	/**
	 * Package-private, so only code in this package can create one.
	 */
	EmptyAttributes() {
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#child(java.lang.String)
	 */
	@Override
	public final Attributes child(String name) {
		// Null, not an empty child, so callers must check the result just as with
		// AttributesImpl.child on a missing node.
		return null;
	}

	/**
	 * 
	 * @see com.zenrivio.attributes.Attributes#getBoolean(java.lang.String, boolean)
	 */
	@Override
	public final boolean getBoolean(String key, boolean defValue) {
	  return defValue;
	}

	/**
	 * 
	 * @see com.zenrivio.attributes.Attributes#getByteArray(java.lang.String, byte[])
	 */
	@Override
	public final byte[] getByteArray(String key, byte[] defValue) {
		// The caller's array is returned as is, not copied, so a change to the result also changes
		// the caller's default.
		return defValue;
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getDouble(java.lang.String, double)
	 */
	@Override
	public final double getDouble(String key, double defValue) {
		return defValue;
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getFloat(java.lang.String, float)
	 */
	@Override
	public final float getFloat(String key, float defValue) {
		return defValue;
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getInt(java.lang.String, int)
	 */
	@Override
	public final int getInt(String key, int defValue) {
		return defValue;
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getLong(java.lang.String, long)
	 */
	@Override
	public final long getLong(String key, long defValue) {
		return defValue;
	}

	/**
	 * @see com.zenrivio.attributes.Attributes#getString(java.lang.String, java.lang.String)
	 */
	@Override
	public final String getString(String key, String defValue) {
		return defValue;
	}
	
	/**
	 * @see com.zenrivio.attributes.Attributes#keys()
	 */
	@Override
	public final String[] keys() {
		// The shared empty array, the same one AttributesImpl.keys returns on failure.
		return Empties.EMPTY_STRING_ARRAY;
	}

} // EmptyAttributes
