/*
 * Carries the four prompt thresholds that Gson reads from JSON. Gson binds the snake_case fields
 * by name, so renaming a field stops its key from being read.
 */
package com.ixsarix.apprating;

public class UserFeedbackConfig {
	/**
	 * Launches needed before the prompt appears; a value of zero or less makes
	 * parseUserFeedbackConfig turn the prompt off.
	 */
	private int instance_count;
	private boolean keep_remind;
	/**
	 * Days that must pass after the stored start time before the prompt can appear.
	 */
	private int reminder_interval;
	/**
	 * Maximum number of cancels before saveState turns the prompt off.
	 */
	private int reminder_count;
	
	
	public UserFeedbackConfig() { }
	
	public UserFeedbackConfig(final int instance_count, final boolean keep_remind, final int reminder_interval, final int reminder_count) {
		this.instance_count = instance_count;
		this.keep_remind = keep_remind;
		this.reminder_interval = reminder_interval;
		this.reminder_count = reminder_count;
	}
	
	public int getInstanceCount() {
		return instance_count;
	}
	
	public int getReminderCount() {
		return reminder_count;
	}
	
	public int getReminderInterval() {
		return reminder_interval;
	}
	
	public boolean isKeepRemind() {
		return keep_remind;
	}
	
	public void setInstanceCount(final int instance_count) {
		this.instance_count = instance_count;
	}
	
	public void setKeepRemind(final boolean keep_remind) {
		this.keep_remind = keep_remind;
	}
	
	public void setReminderCount(final int reminder_count) {
		this.reminder_count = reminder_count;
	}
	
	public void setReminderInterval(final int reminder_interval) {
		this.reminder_interval = reminder_interval;
	}
	
	@Override
	public String toString() {
		return ("instance_count = " + instance_count + ", keep_remind = " + keep_remind + ", reminder_interval = " + reminder_interval + ", reminder_count = " + reminder_count);
	}
}
