package com.zenrivio.attributes;

/**
 * A node of typed attributes. Each getter returns its default when the key is missing.
 */
public interface Attributes {
	Attributes child(String name);

	boolean getBoolean(String key, boolean defValue);

	byte[] getByteArray(String key, byte[] defValue);

	double getDouble(String key, double defValue);

	float getFloat(String key, float defValue);

	int getInt(String key, int defValue);

	long getLong(String key, long defValue);

	String getString(String key, String defValue);

	String[] keys();
}
