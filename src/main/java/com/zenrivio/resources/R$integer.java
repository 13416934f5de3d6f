/*
 * Declares the IDs of integer resources, contiguous from 2131427328 to 2131427341. The configured
 * numbers come from Resources.getInteger, so comparing two of these IDs, such as ntf_urgent_prior
 * and ntf_low_prior, compares identifiers, not priorities.
 */
package com.zenrivio.resources;

public final class R$integer {

	public static final int screenOrientation = 2131427328;

	public static final int command_sequence_number_threshold = 2131427329;
	public static final int menu_about = 2131427335;
	public static final int menu_help = 2131427333;

	public static final int menu_notifications = 2131427330;
	public static final int menu_security_report = 2131427334;
	public static final int menu_settings = 2131427331;
	public static final int menu_tutorial = 2131427332;

	public static final int ntf_high_prior = 2131427339;

	public static final int ntf_low_prior = 2131427341;

	public static final int ntf_normal_prior = 2131427340;

	public static final int ntf_urgent_prior = 2131427338;

    public static final int ap_ntf_new_app_id = 2131427337;

    public static final int ws_ntf_buy_id = 2131427336;
}
