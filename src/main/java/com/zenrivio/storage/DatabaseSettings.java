package com.zenrivio.storage;

import java.util.Map;
import java.util.Set;

/**
 * Settings kept in a database. A transaction hands its pending changes to applyChanges, which
 * returns the keys that changed; a null value removes the key.
 */
public abstract class DatabaseSettings extends BaseSettings {
	abstract Set applyChanges(boolean clearRequested, Map<String, Object> pending) throws Exception;

	abstract void flush();

	@Override
	public Transaction transaction() {
		return new DatabaseTransaction(this);
	}
}
