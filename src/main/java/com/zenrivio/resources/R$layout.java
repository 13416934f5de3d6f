/*
 * Declares the IDs of layout resources, which setContentView or LayoutInflater.inflate turn into
 * view hierarchies. The values run without gaps from 2130903040 to 2130903117 in the same order as
 * the fields. The layout inflated decides which R$id views exist, so a lookup that succeeds after
 * inflating one layout can return null after inflating another.
 */
package com.zenrivio.resources;

public final class R$layout {
    public static final int actionbar = 2130903040;
    public static final int actionbar_menuitem = 2130903041;
    public static final int activity_decor = 2130903042;
    public static final int activity_decor_floating = 2130903043;
    public static final int activity_main = 2130903044;
    public static final int alert_dialog_horizontal = 2130903045;
    public static final int alert_dialog_vertical = 2130903046;
    public static final int baloon_view = 2130903047;
    public static final int banner_fragment = 2130903048;
    public static final int entry_fragment = 2130903049;
    public static final int feature_fragment = 2130903050;
    public static final int feature_plain_fragment = 2130903051;
    public static final int fragment_main = 2130903052;
    public static final int hbmainview = 2130903053;
    public static final int hbmainview_clean = 2130903054;
    public static final int hbscan_result_mainview = 2130903055;
    public static final int hbscanviewmainview = 2130903056;
    public static final int help_preference_category_dialog = 2130903057;
    public static final int help_view = 2130903058;
    public static final int list_content = 2130903059;
    /**
     * listitem is a layout. R$id.listitemlayout is a view ID; passing it to inflate in place of
     * this one fails with Resources.NotFoundException.
     */
    public static final int listitem = 2130903060;
    public static final int main_bottom_banner = 2130903061;
    public static final int main_entries = 2130903062;
    public static final int main_flow = 2130903063;
    /**
     * main_menus_in_multi and main_menus_in_single, like main_pane_in_multi and
     * main_pane_in_single, are separate layouts chosen by the caller. Views looked up after
     * inflating must exist in whichever one is chosen.
     */
    public static final int main_menus_in_multi = 2130903064;
    public static final int main_menus_in_single = 2130903065;
    public static final int main_pane_in_multi = 2130903066;
    public static final int main_pane_in_single = 2130903067;
    public static final int main_postboard = 2130903068;
    public static final int main_screen = 2130903069;
    /**
     * main_screen, main_screen_multi_pane and main_screen_single_pane are three separate layouts.
     * The same three-way split exists for preferences_entry, security_report and settings_screen.
     */
    public static final int main_screen_multi_pane = 2130903070;
    public static final int main_screen_single_pane = 2130903071;
    public static final int menubar_bottomalign = 2130903072;
    public static final int menubar_item_horizontal = 2130903073;
    public static final int menubar_item_vertical = 2130903074;
    public static final int mmclayout = 2130903075;
    public static final int no_connection = 2130903076;
    public static final int notification_default_content = 2130903077;
    public static final int notification_item = 2130903078;
    public static final int notifications_fragment = 2130903079;
    public static final int notifications_screen = 2130903080;
    public static final int page_header = 2130903081;
    public static final int page_header_simple = 2130903082;
    public static final int preference = 2130903083;
    public static final int preference_category = 2130903084;
    public static final int preference_child = 2130903085;
    public static final int preference_dialog_edittext = 2130903086;
    public static final int preference_for_dialog = 2130903087;
    /**
     * preference_fragment also has a _popup form beside its _multi_pane and _single_pane forms,
     * four layouts in all.
     */
    public static final int preference_fragment = 2130903088;
    public static final int preference_fragment_multi_pane = 2130903089;
    public static final int preference_fragment_popup = 2130903090;
    public static final int preference_fragment_single_pane = 2130903091;
    public static final int preference_help_category = 2130903092;
    /**
     * preference_widget_checkbox, preference_widget_next and preference_widget_switchbutton are
     * separate layouts with consecutive IDs 2130903093 to 2130903095.
     */
    public static final int preference_widget_checkbox = 2130903093;
    public static final int preference_widget_next = 2130903094;
    public static final int preference_widget_switchbutton = 2130903095;
    public static final int preferences_entry = 2130903096;
    public static final int preferences_entry_multi_pane = 2130903097;
    public static final int preferences_entry_single_pane = 2130903098;
    /**
     * premium_label and premium_label_sub are layouts. R$id.premium_label is a view ID with a
     * different value, 2131230831.
     */
    public static final int premium_label = 2130903099;
    public static final int premium_label_sub = 2130903100;
    public static final int progress_overlay = 2130903101;
    public static final int security_report = 2130903102;
    public static final int security_report_entries = 2130903103;
    public static final int security_report_menus_in_multi = 2130903104;
    public static final int security_report_menus_in_single = 2130903105;
    public static final int security_report_multi_pane = 2130903106;
    public static final int security_report_single_pane = 2130903107;
    public static final int settings_entries = 2130903108;
    public static final int settings_main = 2130903109;
    public static final int settings_screen = 2130903110;
    public static final int settings_screen_multi_pane = 2130903111;
    public static final int settings_screen_single_pane = 2130903112;
    public static final int splash_flow = 2130903113;
    public static final int splash_screen = 2130903114;
    /**
     * tab_indicator as a layout is a different resource from R$drawable.tab_indicator; inflate
     * needs this one.
     */
    public static final int tab_indicator = 2130903115;
    public static final int toast_layout = 2130903116;
    public static final int tool_tip_text = 2130903117;
}
