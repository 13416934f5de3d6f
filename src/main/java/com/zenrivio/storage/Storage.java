package com.zenrivio.storage;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A named store of data that the storage manager holds, upgrades and backs up.
 */
public interface Storage {
	String getName();

	boolean isBackupable();

	void backup(ObjectOutputStream oos) throws Exception;

	void restore(ObjectInputStream ois, int version) throws Exception;

	void upgrade(int dataVersion, int appVersion);
}
