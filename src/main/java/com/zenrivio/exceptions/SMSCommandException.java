/*
 * Checked exception that carries an int type code, taken from the constants below, and optionally
 * a second int kept as the disabled feature; the two getters return them. The nested Feature enum
 * gives each of its four values an int flag from 1 to 4.
 */
package com.zenrivio.exceptions;

public class SMSCommandException extends Exception {
	public static final int TYPE_NOT_ACTIVATED = 0;
	public static final int TYPE_FORMAT_ERROR = 1;
	public static final int TYPE_WRONG_PIN = 2;
	public static final int TYPE_UNLOCK_SMS_PIN_NOT_ACCPETED = 3;
	public static final int NOT_WS_CMD = 4;
	public static final int FEATURE_UNAVAILBLE = 5;
	public static final int FEATURE_NOT_DISPLAYED = 6;
	public static final int TYPE_PT_CMD_DISABLE = 7;
	
	private int disabledFeature;
	private int exceptionType;
	
	public SMSCommandException(int exceptionType){
		this.exceptionType = exceptionType;
	}
	
	/**
	 * The one-argument constructor leaves disabledFeature at 0.
	 */
	public SMSCommandException(int exceptionType, int disableFeature){
		this.exceptionType = exceptionType;
		this.disabledFeature = disableFeature;
	}
	
	public int getDisabledFeature() {
		return this.disabledFeature;
	}

	public int getExceptionType() {
		return this.exceptionType;
	}

	public enum Feature {
		FEATURE_LOCK(1),

		FEATURE_WIPE(2),

		FEATURE_LOCATE(3),

		FEATURE_MUGSHOT(4);

		private int flag;

		private Feature(int flag) {
			this.flag = flag;
		}

		public final int getFlag() {
			return this.flag;
		}
	}
}
