package com.zenrivio.attributes;

public interface AttributesManager {
	/**
	 * Key under which the framework holds this service. AttributesManagerDelegate looks it up by
	 * this name, and AttributesManagerImpl.getName returns it.
	 */
	static public final String NAME = "mfe.attributes";

	/**
	 * Gets a new or an existing preferences node.
	 * @param name the name
	 * @return a preferences node
	 */
	Attributes getAttributes(String name);

};
