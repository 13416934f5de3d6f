package com.zenrivio.storage;

import com.zenrivio.inflater.Inflatable;

import java.util.Collection;

/**
 * Inflated under StorageManagerImpl, which registers each of its storages by name.
 */
public interface StorageAgent extends Inflatable {
	Collection<Storage> getStorages();
}
