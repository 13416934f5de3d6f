/*
 * Names 96 color resources, with values between 2131296256 and 2131296352, listed by name rather
 * than by value. Resources.getColor turns one of these ids into a packed ARGB int. The id is not
 * itself a color: a method such as TextView.setTextColor(int) given the id would use the id's bits
 * as the color.
 */
package com.zenrivio.heartbleed;

public final class R$color {
    public static final int bg_actionbar = 2131296280;
    /**
     * Banner colors come in begin and end pairs, with end one above begin: risk
     * 2131296281/2131296282, safe 2131296283/2131296284, reminder 2131296285/2131296286, info
     * 2131296287/2131296288 and upsell 2131296289/2131296290.
     */
    public static final int bg_banner_info_begin = 2131296287;
    public static final int bg_banner_info_end = 2131296288;
    public static final int bg_banner_reminder_begin = 2131296285;
    public static final int bg_banner_reminder_end = 2131296286;
    public static final int bg_banner_risk_begin = 2131296281;
    public static final int bg_banner_risk_end = 2131296282;
    public static final int bg_banner_safe_begin = 2131296283;
    public static final int bg_banner_safe_end = 2131296284;
    public static final int bg_banner_upsell_begin = 2131296289;
    public static final int bg_banner_upsell_end = 2131296290;
    /**
     * The dialog colors are bg_dialog 2131296296, btn_pane 2131296297, msg_pane 2131296298 and
     * title_pane 2131296299. text_dialog_title 2131296300 and text_dialog_msg 2131296301 follow
     * them.
     */
    public static final int bg_dialog = 2131296296;
    public static final int bg_dialog_btn_pane = 2131296297;
    public static final int bg_dialog_msg_pane = 2131296298;
    public static final int bg_dialog_title_pane = 2131296299;
    public static final int bg_entry_divider = 2131296291;
    public static final int bg_entry_frame = 2131296292;
    public static final int bg_menubar = 2131296277;
    public static final int bg_menubar_divider = 2131296279;
    public static final int bg_menubar_frame = 2131296278;
    public static final int bg_preference_category_begin = 2131296293;
    public static final int bg_preference_category_end = 2131296294;
    public static final int black = 2131296327;
    public static final int black_transparent = 2131296330;
    public static final int blue2 = 2131296339;
    public static final int blue25 = 2131296340;
    /**
     * The primary button has normal begin/end 2131296302/2131296303, pressed begin/end
     * 2131296304/2131296305 and stroke 2131296306. The secondary button repeats that pattern at
     * 2131296307 to 2131296311. The disabled button has begin, end and stroke at 2131296312 to
     * 2131296314.
     */
    public static final int btn_disabled_begin = 2131296312;
    public static final int btn_disabled_end = 2131296313;
    public static final int btn_disabled_stroke = 2131296314;
    public static final int btn_primary_normal_begin = 2131296302;
    public static final int btn_primary_normal_end = 2131296303;
    public static final int btn_primary_pressed_begin = 2131296304;
    public static final int btn_primary_pressed_end = 2131296305;
    public static final int btn_primary_stroke = 2131296306;
    public static final int btn_secondary_normal_begin = 2131296307;
    public static final int btn_secondary_normal_end = 2131296308;
    public static final int btn_secondary_pressed_begin = 2131296309;
    public static final int btn_secondary_pressed_end = 2131296310;
    public static final int btn_secondary_stroke = 2131296311;
    public static final int emphatic_text_on_dark = 2131296348;
    public static final int emphatic_text_on_light = 2131296349;
    public static final int fg_feature_selected = 2131296295;
    public static final int gray = 2131296328;
    public static final int grayformenu = 2131296329;
    public static final int green = 2131296326;
    public static final int grey05 = 2131296341;
    public static final int grey06 = 2131296342;
    public static final int light_red = 2131296331;
    public static final int link_text_dark = 2131296275;
    /**
     * main_bg_end (2131296346) is listed before main_bg_start (2131296345) only because of name
     * order; start holds the lower value.
     */
    public static final int main_bg_end = 2131296346;
    public static final int main_bg_start = 2131296345;
    public static final int normal_text_on_dark = 2131296350;
    public static final int normal_text_on_light = 2131296351;
    public static final int orange4 = 2131296336;
    public static final int orange5 = 2131296337;
    public static final int orange6 = 2131296338;
    public static final int red = 2131296325;
    public static final int renewal_green = 2131296333;
    public static final int renewal_red = 2131296332;
    public static final int subtext_disabled_feature = 2131296276;
    public static final int tab_indicator_text = 2131296352;
    /**
     * The lowest ids are the plain text colors: white 2131296256, black 2131296257, gray
     * 2131296258, grey 2131296259, silver 2131296260, red 2131296261, green 2131296262, orange
     * 2131296263, blue 2131296264 and shadow 2131296265. text_gray and text_grey are two distinct
     * ids.
     */
    public static final int text_black = 2131296257;
    public static final int text_blue = 2131296264;
    public static final int text_dialog_msg = 2131296301;
    public static final int text_dialog_title = 2131296300;
    public static final int text_disabled_on_dark = 2131296274;
    public static final int text_disabled_on_light = 2131296271;
    public static final int text_emphatic = 2131296316;
    public static final int text_emphatic_on_dark = 2131296272;
    /**
     * The on_light text colors are red 2131296266, green 2131296267, orange 2131296268, emphatic
     * 2131296269, normal 2131296270 and disabled 2131296271. The on_dark ones are emphatic
     * 2131296272, normal 2131296273 and disabled 2131296274. emphatic_text_on_dark (2131296348) is
     * a different id from text_emphatic_on_dark.
     */
    public static final int text_emphatic_on_light = 2131296269;
    public static final int text_gray = 2131296258;
    public static final int text_green = 2131296262;
    public static final int text_green_on_light = 2131296267;
    public static final int text_grey = 2131296259;
    public static final int text_highlight = 2131296318;
    public static final int text_hint = 2131296319;
    public static final int text_light = 2131296317;
    public static final int text_link = 2131296320;
    public static final int text_normal = 2131296315;
    public static final int text_normal_on_dark = 2131296273;
    public static final int text_normal_on_light = 2131296270;
    public static final int text_orange = 2131296263;
    public static final int text_orange_on_light = 2131296268;
    public static final int text_red = 2131296261;
    public static final int text_red_on_light = 2131296266;
    /**
     * By value the order is text_safe 2131296321, text_risk 2131296322, then text_reminder
     * 2131296323, right after text_link 2131296320.
     */
    public static final int text_reminder = 2131296323;
    public static final int text_risk = 2131296322;
    public static final int text_safe = 2131296321;
    public static final int text_shadow = 2131296265;
    public static final int text_silver = 2131296260;
    public static final int text_white = 2131296256;
    public static final int transparent = 2131296347;
    public static final int white = 2131296324;
    public static final int white1 = 2131296343;
    public static final int white2 = 2131296344;
    public static final int yellow1 = 2131296334;
    public static final int yellow2 = 2131296335;
}
