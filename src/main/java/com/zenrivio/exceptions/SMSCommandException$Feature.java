package com.zenrivio.exceptions;

/**
 * Each constant carries a fixed int flag, from 1 to 4, read through getFlag().
 */
public enum SMSCommandException$Feature {
	FEATURE_LOCK(1),

	FEATURE_WIPE(2),

	FEATURE_LOCATE(3),

	FEATURE_MUGSHOT(4);

	private int flag;

	private SMSCommandException$Feature(int flag) {
		this.flag = flag;
	}

	public final int getFlag() {
		return this.flag;
	}
}
