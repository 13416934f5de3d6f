package com.zenrivio.storage;

import java.util.Collection;

/**
 * Looked up by NAME. getStorage returns null for unknown names, unlike the delegate, which falls
 * back to an empty storage.
 */
public interface StorageManager {
	/** Default name of the storage manager. */
	String NAME = "mfe.storage";
	
	/**
	 * Gets all the registered storages.
	 * 
	 * @return A collection of Storage instances, an empty collection if nothing registered.
	 */
	Collection<Storage> getAll();
	
	/**
	 * Gets the specified storage instance.
	 * 
	 * @param name The storage instance's name.
	 * 
	 * @return A storage instance, NULL if such instance doesn't exist.
	 */
	Storage getStorage(String name);
}
