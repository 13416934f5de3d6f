/*
 * Gives 116 string resources identifiers between 2131165184 and 2131165299, listed by name rather
 * than value. Resources.getString or Context.getString resolves an id to its text, filling in
 * format arguments when some are passed. Some names exist in other resource classes with different
 * numbers: menu_about is 2131165214 here, 2131230807 as a view id and 2131427335 as an integer.
 */
package com.zenrivio.heartbleed;

public final class R$string {
    public static final int about_feedback_url = 2131165244;
    public static final int about_msg = 2131165243;
    public static final int about_title = 2131165242;
    public static final int action_settings = 2131165276;
    public static final int app_name = 2131165187;
    public static final int app_short_name = 2131165188;
    public static final int auto_security_reminder_dialog_btn_later = 2131165247;
    public static final int auto_security_reminder_dialog_btn_no = 2131165248;
    public static final int auto_security_reminder_dialog_msg = 2131165246;
    public static final int balloon_notification_text = 2131165245;
    /**
     * The button labels run btn_close 2131165203, btn_ok 2131165204, btn_done 2131165205,
     * btn_let_on 2131165206 and btn_turn_off 2131165207. btn_scan, at 2131165298, lies far from
     * them.
     */
    public static final int btn_close = 2131165203;
    public static final int btn_done = 2131165205;
    public static final int btn_let_on = 2131165206;
    public static final int btn_ok = 2131165204;
    public static final int btn_scan = 2131165298;
    public static final int btn_turn_off = 2131165207;
    public static final int download_mms = 2131165285;
    public static final int empty = 2131165189;
    public static final int eulaAggreentText = 2131165297;
    /**
     * The feature names run mugshot 2131165190, sa 2131165191, aa 2131165192, wipe 2131165193,
     * track 2131165194, lock 2131165195 and vsm 2131165196. feature_mmc (2131165264) and
     * feature_expired_subtext (2131165254) stand apart.
     */
    public static final int feature_aa = 2131165192;
    public static final int feature_expired_subtext = 2131165254;
    public static final int feature_lock = 2131165195;
    public static final int feature_mmc = 2131165264;
    public static final int feature_mugshot = 2131165190;
    public static final int feature_sa = 2131165191;
    public static final int feature_track = 2131165194;
    public static final int feature_vsm = 2131165196;
    public static final int feature_wipe = 2131165193;
    /**
     * The ga strings come in two blocks. The first is ga_logLevel 2131165184, ga_api_key
     * 2131165185 and ga_upsell_notification 2131165186; the second holds the category, action and
     * label ids from 2131165197 to 2131165202.
     */
    public static final int ga_action_quicktour_action = 2131165200;
    public static final int ga_action_wrong_password_attempt = 2131165199;
    public static final int ga_api_key = 2131165185;
    public static final int ga_category_device_admin_event = 2131165197;
    public static final int ga_category_quicktour = 2131165198;
    public static final int ga_label_mugshot_event = 2131165201;
    public static final int ga_label_quicktour_visited_page = 2131165202;
    public static final int ga_logLevel = 2131165184;
    public static final int ga_upsell_notification = 2131165186;
    public static final int go_to_main_menu = 2131165267;
    public static final int header_enrichment_url = 2131165274;
    public static final int header_notification = 2131165269;
    public static final int header_recommendations = 2131165270;
    /**
     * The heartbleed strings are enabled_os 2131165289, disabled_infected_ssl_os 2131165290,
     * header_title_1 2131165291 and header_title_2 2131165292.
     */
    public static final int heartbleed_disabled_infected_ssl_os = 2131165290;
    public static final int heartbleed_enabled_os = 2131165289;
    public static final int heartbleed_header_title_1 = 2131165291;
    public static final int heartbleed_header_title_2 = 2131165292;
    public static final int hello_world = 2131165275;
    /**
     * The help strings are error_title 2131165233, wait 2131165234, error_text 2131165235,
     * error_no_config 2131165236 and no_connection 2131165237. The three no_connection_msg forms
     * follow at 2131165238 to 2131165240.
     */
    public static final int help_error_no_config = 2131165236;
    public static final int help_error_text = 2131165235;
    public static final int help_error_title = 2131165233;
    public static final int help_no_connection = 2131165237;
    public static final int help_no_connection_msg_tutorial_link = 2131165240;
    public static final int help_no_connection_msg_with_tutorial = 2131165238;
    public static final int help_no_connection_msg_without_tutorial = 2131165239;
    public static final int help_wait = 2131165234;
    public static final int issueDescription = 2131165280;
    public static final int issueHeader = 2131165279;
    public static final int learn_more = 2131165288;
    public static final int learn_more_url = 2131165287;
    public static final int legalNote = 2131165299;
    public static final int loading = 2131165268;
    public static final int menu_about = 2131165214;
    public static final int menu_help = 2131165212;
    public static final int menu_notifications = 2131165211;
    public static final int menu_security_report = 2131165215;
    public static final int menu_settings = 2131165210;
    public static final int menu_tutorial = 2131165213;
    public static final int mmc_module_name = 2131165265;
    public static final int mmc_module_summary = 2131165266;
    /**
     * The notification strings are title 2131165217, none 2131165218, one 2131165219, multiple
     * 2131165220, content_recent 2131165221, guideline_one 2131165222 and guideline_multiple
     * 2131165223. none, one and multiple are three separate string ids.
     */
    public static final int notification_content_recent = 2131165221;
    public static final int notification_guideline_multiple = 2131165223;
    public static final int notification_guideline_one = 2131165222;
    public static final int notification_multiple = 2131165220;
    public static final int notification_none = 2131165218;
    public static final int notification_one = 2131165219;
    public static final int notification_title = 2131165217;
    /**
     * The report_state strings are uptodate 2131165258, days_1 2131165259, days_other 2131165260,
     * over_six_months 2131165261, hours_ago 2131165262 and lessthan_an_hour_ago 2131165263.
     */
    public static final int report_state_days_1 = 2131165259;
    public static final int report_state_days_other = 2131165260;
    public static final int report_state_hours_ago = 2131165262;
    public static final int report_state_lessthan_an_hour_ago = 2131165263;
    public static final int report_state_over_six_months = 2131165261;
    public static final int report_state_uptodate = 2131165258;
    public static final int riskbanner_safe_title = 2131165216;
    public static final int scan_again_btn = 2131165282;
    public static final int scan_clean = 2131165281;
    /**
     * scan_issues_found is 2131165283 and scan_issue_found is 2131165284; one letter in the name
     * selects a different string.
     */
    public static final int scan_issue_found = 2131165284;
    public static final int scan_issues_found = 2131165283;
    public static final int scan_now = 2131165286;
    public static final int scanned_item_count = 2131165278;
    public static final int scanning = 2131165277;
    public static final int security_report_summary = 2131165257;
    public static final int security_report_title = 2131165256;
    public static final int state_off = 2131165209;
    public static final int state_on = 2131165208;
    public static final int toast_logging_enabled = 2131165272;
    public static final int toast_logging_stopped = 2131165273;
    public static final int upsell_bar_title = 2131165253;
    public static final int upsell_notification_title = 2131165252;
    public static final int upsell_premium_label = 2131165255;
    public static final int user_feedback_dialog_liked_no = 2131165251;
    public static final int user_feedback_dialog_liked_yes = 2131165250;
    public static final int user_feedback_dialog_text = 2131165249;
    public static final int wifi_toast_arp_spoof_detected = 2131165271;
    public static final int ws_app_locale = 2131165241;
    public static final int ws_buddies_and = 2131165229;
    public static final int ws_buddies_anonymous = 2131165231;
    public static final int ws_buddies_comma = 2131165230;
    public static final int ws_buddies_or = 2131165228;
    public static final int ws_device_admin_reason = 2131165232;
    /**
     * ws_error_export_compliant_block 2131165293 is followed by ws_eula_accept 2131165294, refuse
     * 2131165295 and title 2131165296. eulaAggreentText 2131165297 and legalNote 2131165299 sit
     * nearby.
     */
    public static final int ws_error_export_compliant_block = 2131165293;
    public static final int ws_eula_accept = 2131165294;
    public static final int ws_eula_refuse = 2131165295;
    public static final int ws_eula_title = 2131165296;
    /**
     * The license strings are free 2131165224, full 2131165225 and trial 2131165226.
     * ws_pref_action_center_notification_key 2131165227 comes next, then the ws_buddies words: or
     * 2131165228, and 2131165229, comma 2131165230 and anonymous 2131165231.
     */
    public static final int ws_payment_license_free = 2131165224;
    public static final int ws_payment_license_full = 2131165225;
    public static final int ws_payment_license_trial = 2131165226;
    public static final int ws_pref_action_center_notification_key = 2131165227;
}
