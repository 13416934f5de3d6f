/*
 * Gives 193 drawable resources their identifiers. Values rise by exactly one per field in the
 * listed name order, from action_bar_app_icon at 2130837504 to ws_splash_bottom_left at
 * 2130837696. Any value is therefore 2130837504 plus the field's position: ic_launcher, 140 places
 * in, is 2130837644. Calls such as Resources.getDrawable or ImageView.setImageResource take these
 * ids and load the image. Each field is a compile-time constant, so using classes hold the number
 * from when they compiled.
 */
package com.zenrivio.heartbleed;

public final class R$drawable {
    /**
     * The plain action bar icon is 2130837504 and the _white one 2130837505. app_banner and
     * app_banner_on_dark follow at 2130837506 and 2130837507.
     */
    public static final int action_bar_app_icon = 2130837504;
    public static final int action_bar_app_icon_white = 2130837505;
    public static final int app_banner = 2130837506;
    public static final int app_banner_on_dark = 2130837507;
    public static final int app_shield = 2130837508;
    public static final int bg_actionbar_item = 2130837509;
    /**
     * bg_banner 2130837510 is followed by info 2130837511, reminder 2130837512, risk 2130837513,
     * safe 2130837514 and upsell 2130837515. These match the banner color pairs by name only; the
     * numbers are unrelated.
     */
    public static final int bg_banner = 2130837510;
    public static final int bg_banner_info = 2130837511;
    public static final int bg_banner_reminder = 2130837512;
    public static final int bg_banner_risk = 2130837513;
    public static final int bg_banner_safe = 2130837514;
    public static final int bg_banner_upsell = 2130837515;
    public static final int bg_button_primary = 2130837516;
    public static final int bg_button_secondary = 2130837517;
    /**
     * The bg_entry family covers 2130837518 to 2130837546. It has a base id plus first, last, mid
     * and single forms, each with _normal and _pressed siblings, and three _nc ids: bg_entry_nc,
     * last_nc and single_nc. A parallel bg_entry_reminder run, with no _nc forms, fills 2130837530
     * to 2130837542.
     */
    public static final int bg_entry = 2130837518;
    public static final int bg_entry_first = 2130837519;
    public static final int bg_entry_first_normal = 2130837520;
    public static final int bg_entry_first_pressed = 2130837521;
    public static final int bg_entry_last = 2130837522;
    public static final int bg_entry_last_nc = 2130837523;
    public static final int bg_entry_last_normal = 2130837524;
    public static final int bg_entry_last_pressed = 2130837525;
    public static final int bg_entry_mid = 2130837526;
    public static final int bg_entry_mid_normal = 2130837527;
    public static final int bg_entry_mid_pressed = 2130837528;
    public static final int bg_entry_nc = 2130837529;
    public static final int bg_entry_reminder = 2130837530;
    public static final int bg_entry_reminder_first = 2130837531;
    public static final int bg_entry_reminder_first_normal = 2130837532;
    public static final int bg_entry_reminder_first_pressed = 2130837533;
    public static final int bg_entry_reminder_last = 2130837534;
    public static final int bg_entry_reminder_last_normal = 2130837535;
    public static final int bg_entry_reminder_last_pressed = 2130837536;
    public static final int bg_entry_reminder_mid = 2130837537;
    public static final int bg_entry_reminder_mid_normal = 2130837538;
    public static final int bg_entry_reminder_mid_pressed = 2130837539;
    public static final int bg_entry_reminder_single = 2130837540;
    public static final int bg_entry_reminder_single_normal = 2130837541;
    public static final int bg_entry_reminder_single_pressed = 2130837542;
    public static final int bg_entry_single = 2130837543;
    public static final int bg_entry_single_nc = 2130837544;
    public static final int bg_entry_single_normal = 2130837545;
    public static final int bg_entry_single_pressed = 2130837546;
    /**
     * bg_feature ids run from 2130837547 to 2130837560. Reminder, risk and safe sit at 2130837556,
     * 2130837557 and 2130837558. The shadow normal/pressed pair is 2130837559 and 2130837560.
     */
    public static final int bg_feature = 2130837547;
    public static final int bg_feature_disabled = 2130837548;
    public static final int bg_feature_disabled_plain = 2130837549;
    public static final int bg_feature_none_plain = 2130837550;
    public static final int bg_feature_normal = 2130837551;
    public static final int bg_feature_plain = 2130837552;
    public static final int bg_feature_plain_normal = 2130837553;
    public static final int bg_feature_plain_pressed = 2130837554;
    public static final int bg_feature_pressed = 2130837555;
    public static final int bg_feature_reminder = 2130837556;
    public static final int bg_feature_risk = 2130837557;
    public static final int bg_feature_safe = 2130837558;
    public static final int bg_feature_shadow_normal = 2130837559;
    public static final int bg_feature_shadow_pressed = 2130837560;
    /**
     * bg_label has five states (disabled, none, reminder, risk and safe), each as a _normal and
     * _pressed pair. That gives ten consecutive ids from 2130837561 to 2130837570; for example,
     * bg_label_risk_pressed is 2130837568.
     */
    public static final int bg_label_disabled_normal = 2130837561;
    public static final int bg_label_disabled_pressed = 2130837562;
    public static final int bg_label_none_normal = 2130837563;
    public static final int bg_label_none_pressed = 2130837564;
    public static final int bg_label_reminder_normal = 2130837565;
    public static final int bg_label_reminder_pressed = 2130837566;
    public static final int bg_label_risk_normal = 2130837567;
    public static final int bg_label_risk_pressed = 2130837568;
    public static final int bg_label_safe_normal = 2130837569;
    public static final int bg_label_safe_pressed = 2130837570;
    /**
     * bg_mainpane 2130837571 and bg_mainpane_entry 2130837572 come before four entry variants:
     * normal 2130837573, pressed 2130837574, selected_normal 2130837575 and selected_pressed
     * 2130837576.
     */
    public static final int bg_mainpane = 2130837571;
    public static final int bg_mainpane_entry = 2130837572;
    public static final int bg_mainpane_entry_normal = 2130837573;
    public static final int bg_mainpane_entry_pressed = 2130837574;
    public static final int bg_mainpane_entry_selected_normal = 2130837575;
    public static final int bg_mainpane_entry_selected_pressed = 2130837576;
    /**
     * The menubar sides have ids bottomalign 2130837577, leftalign 2130837579, rightalign
     * 2130837580 and topalign 2130837581. bg_menubar_item falls at 2130837578 between them purely
     * by name order.
     */
    public static final int bg_menubar_bottomalign = 2130837577;
    public static final int bg_menubar_item = 2130837578;
    public static final int bg_menubar_leftalign = 2130837579;
    public static final int bg_menubar_rightalign = 2130837580;
    public static final int bg_menubar_topalign = 2130837581;
    public static final int bg_none = 2130837582;
    /**
     * bg_notch ids fill 2130837583 to 2130837599. There is a base id, then disabled, none,
     * reminder, risk and safe, each with its own base plus _normal and _pressed. bg_notch_plain,
     * at 2130837590, has no state siblings.
     */
    public static final int bg_notch = 2130837583;
    public static final int bg_notch_disabled = 2130837584;
    public static final int bg_notch_disabled_normal = 2130837585;
    public static final int bg_notch_disabled_pressed = 2130837586;
    public static final int bg_notch_none = 2130837587;
    public static final int bg_notch_none_normal = 2130837588;
    public static final int bg_notch_none_pressed = 2130837589;
    public static final int bg_notch_plain = 2130837590;
    public static final int bg_notch_reminder = 2130837591;
    public static final int bg_notch_reminder_normal = 2130837592;
    public static final int bg_notch_reminder_pressed = 2130837593;
    public static final int bg_notch_risk = 2130837594;
    public static final int bg_notch_risk_normal = 2130837595;
    public static final int bg_notch_risk_pressed = 2130837596;
    public static final int bg_notch_safe = 2130837597;
    public static final int bg_notch_safe_normal = 2130837598;
    public static final int bg_notch_safe_pressed = 2130837599;
    public static final int bg_notification_entry = 2130837600;
    public static final int bg_notification_entry_normal = 2130837601;
    public static final int bg_notification_entry_pressed = 2130837602;
    /**
     * The page pieces are bg_page 2130837603, bottom 2130837604, and notch 2130837605 with
     * multi_pane 2130837606 and single_pane 2130837607 forms, then top 2130837608.
     */
    public static final int bg_page = 2130837603;
    public static final int bg_page_bottom = 2130837604;
    public static final int bg_page_notch = 2130837605;
    public static final int bg_page_notch_multi_pane = 2130837606;
    public static final int bg_page_notch_single_pane = 2130837607;
    public static final int bg_page_top = 2130837608;
    public static final int bg_preference_category = 2130837609;
    public static final int bg_premium_label = 2130837610;
    public static final int bg_screen = 2130837611;
    public static final int bg_screen_grain = 2130837612;
    public static final int bg_shadow = 2130837613;
    public static final int bg_splash_screen = 2130837614;
    public static final int bg_toast = 2130837615;
    public static final int blueprogress = 2130837616;
    /**
     * btn_check 2130837617 is followed by checked disabled/enabled 2130837618/2130837619. The
     * btn_switch_off and btn_switch_on groups each hold a base, _disable and _pressed id, from
     * 2130837620 to 2130837625. The unchecked pair is 2130837627/2130837628.
     */
    public static final int btn_check = 2130837617;
    public static final int btn_checked_disabled = 2130837618;
    public static final int btn_checked_enabled = 2130837619;
    public static final int btn_switch_off = 2130837620;
    public static final int btn_switch_off_disable = 2130837621;
    public static final int btn_switch_off_pressed = 2130837622;
    public static final int btn_switch_on = 2130837623;
    public static final int btn_switch_on_disable = 2130837624;
    public static final int btn_switch_on_pressed = 2130837625;
    public static final int btn_swtich = 2130837626;
    public static final int btn_unchecked_disabled = 2130837627;
    public static final int btn_unchecked_enabled = 2130837628;
    public static final int divider_dark = 2130837629;
    public static final int divider_gray = 2130837630;
    public static final int divider_light = 2130837631;
    public static final int divider_menubar_horizontal = 2130837632;
    public static final int divider_menubar_vertical = 2130837633;
    public static final int error_exclamation = 2130837634;
    public static final int exclamation = 2130837635;
    public static final int fg_feature = 2130837636;
    public static final int hb_watermark = 2130837637;
    public static final int heartbleed_watermark = 2130837638;
    public static final int ic_arrow_up = 2130837639;
    public static final int ic_clear = 2130837640;
    public static final int ic_delete = 2130837641;
    public static final int ic_info_hl = 2130837642;
    public static final int ic_info_square = 2130837643;
    public static final int ic_launcher = 2130837644;
    public static final int ic_menu_about = 2130837645;
    public static final int ic_menu_help = 2130837646;
    /**
     * ic_menu_notifications is 2130837647, and its forms _1 to _9 follow one apiece, so _n holds
     * 2130837647 plus n; _5 is 2130837652. Each is written as its own literal, and no code derives
     * one from another.
     */
    public static final int ic_menu_notifications = 2130837647;
    public static final int ic_menu_notifications_1 = 2130837648;
    public static final int ic_menu_notifications_2 = 2130837649;
    public static final int ic_menu_notifications_3 = 2130837650;
    public static final int ic_menu_notifications_4 = 2130837651;
    public static final int ic_menu_notifications_5 = 2130837652;
    public static final int ic_menu_notifications_6 = 2130837653;
    public static final int ic_menu_notifications_7 = 2130837654;
    public static final int ic_menu_notifications_8 = 2130837655;
    public static final int ic_menu_notifications_9 = 2130837656;
    public static final int ic_menu_security_report = 2130837657;
    public static final int ic_menu_settings = 2130837658;
    public static final int ic_menu_tutorial = 2130837659;
    public static final int ic_mmi = 2130837660;
    /**
     * The four next-arrow images have separate ids: ic_next_dark 2130837661, ic_next_light
     * 2130837662, ic_next_on_dark 2130837663 and ic_next_on_light 2130837664.
     */
    public static final int ic_next_dark = 2130837661;
    public static final int ic_next_light = 2130837662;
    public static final int ic_next_on_dark = 2130837663;
    public static final int ic_next_on_light = 2130837664;
    public static final int ic_preference_category_help = 2130837665;
    /**
     * ic_reminder and ic_risk each have _hl, _mark and _square forms, while ic_safe and ic_state
     * have only _hl and _square. For example, ic_risk_hl is 2130837672.
     */
    public static final int ic_reminder = 2130837666;
    public static final int ic_reminder_hl = 2130837667;
    public static final int ic_reminder_mark = 2130837668;
    public static final int ic_reminder_square = 2130837669;
    public static final int ic_right_arrow = 2130837670;
    public static final int ic_risk = 2130837671;
    public static final int ic_risk_hl = 2130837672;
    public static final int ic_risk_mark = 2130837673;
    public static final int ic_risk_square = 2130837674;
    public static final int ic_safe = 2130837675;
    public static final int ic_safe_hl = 2130837676;
    public static final int ic_safe_square = 2130837677;
    public static final int ic_state = 2130837678;
    public static final int ic_state_hl = 2130837679;
    public static final int ic_state_square = 2130837680;
    public static final int notification_arrow_up = 2130837681;
    public static final int notification_category_divider = 2130837682;
    public static final int shell = 2130837683;
    public static final int splash_branding = 2130837684;
    /**
     * The tab drawables span 2130837685 to 2130837690. The drawable tab_indicator (2130837688) and
     * the layout tab_indicator (2130903115) are different ids, so the class a reference goes
     * through decides which one it gets.
     */
    public static final int tab_bg_entry_first = 2130837685;
    public static final int tab_bg_entry_single = 2130837686;
    public static final int tab_empty_divider = 2130837687;
    public static final int tab_indicator = 2130837688;
    public static final int tab_selected_bg = 2130837689;
    public static final int tab_unselected_bg = 2130837690;
    /**
     * The ws images close the range, from ws_bg_eula_content 2130837691 to ws_splash_bottom_left
     * 2130837696, with the _se_ variants at 2130837694 and 2130837695.
     */
    public static final int ws_bg_eula_content = 2130837691;
    public static final int ws_border_red = 2130837692;
    public static final int ws_enter_pin_bottom = 2130837693;
    public static final int ws_se_enter_pin_bottom = 2130837694;
    public static final int ws_se_splash_bottom_left = 2130837695;
    public static final int ws_splash_bottom_left = 2130837696;
}
