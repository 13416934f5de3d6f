package com.zenrivio.storage;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Null object handed out when no manager exists. Every operation does nothing, and backup is
 * declined.
 */
final class EmptyStorage implements Storage {
	EmptyStorage() {
	}

	@Override
	public final void backup(ObjectOutputStream oos) {}
	
	@Override
	public final String getName() {
		return "";
	}
	
	@Override
	public final boolean isBackupable() {
		return false;
	}

	@Override
	public final void restore(ObjectInputStream ois, int version) {}
	
	@Override
	public final void upgrade(int dataVersion, int appVersion) {}
}
