/*
 * Outer object that Gson fills from the wrapped config. Its field name must match the key
 * "user_feedback_config", because Gson binds fields by name.
 */
package com.ixsarix.apprating;

public class RatingConfigHolder {

	private UserFeedbackConfig  user_feedback_config = new UserFeedbackConfig();
	
	public UserFeedbackConfig getUserFeedbackConfig() {
		return user_feedback_config;
	}
	
	public void setUserFeedbackConfig(final UserFeedbackConfig user_feedback_config) {
		this.user_feedback_config = user_feedback_config;
	}
	
	@Override
	public String toString() {
		return user_feedback_config != null ? user_feedback_config.toString() : "null";
	}
}
