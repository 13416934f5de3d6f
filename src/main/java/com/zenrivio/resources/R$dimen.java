/*
 * Declares the IDs of dimension resources. Code turns one into a size through
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset, which apply the
 * current display metrics, so the int itself is never a size.
 */
package com.zenrivio.resources;

public final class R$dimen {
    public static final int actionbar_button_padding_left = 2131492869;
    public static final int actionbar_button_padding_right = 2131492870;
    public static final int actionbar_button_width = 2131492868;
    public static final int actionbar_height = 2131492864;
    public static final int actionbar_title_padding_left = 2131492866;
    public static final int actionbar_title_padding_right = 2131492867;
    public static final int actionbar_title_text_size = 2131492865;
    public static final int activity_horizontal_margin = 2131492893;
    public static final int activity_vertical_margin = 2131492894;
    public static final int bar_minimum_dimension = 2131492872;
    public static final int divider_dimension = 2131492875;
    public static final int entry_fragment_padding = 2131492880;
    /**
     * entry_minimum_dimension and status_entry_minimum_dimension are fixed resources.
     * R$attr.entryMinimumHeight, MTheme slot 24, is a theme attribute looked up through the theme
     * instead.
     */
    public static final int entry_minimum_dimension = 2131492873;
    public static final int feature_divider_height = 2131492888;
    public static final int feature_font_size = 2131492887;
    public static final int feature_heading_left_padding = 2131492885;
    public static final int feature_matrix_left_padding = 2131492890;
    public static final int feature_matrix_right_padding = 2131492889;
    public static final int feature_row_min_height = 2131492882;
    public static final int feature_sub_line_left_padding = 2131492886;
    public static final int free_feature_min_width = 2131492884;
    public static final int notification_category_header_height = 2131492891;
    public static final int notification_category_left_padding = 2131492892;
    /**
     * page_margin is read directly as a dimension resource, whereas R$attr.pageMargin, MTheme slot
     * 25, is resolved through the active theme. The two are looked up by different paths and may
     * give different sizes.
     */
    public static final int page_margin = 2131492871;
    public static final int premium_content_top_margin = 2131492877;
    public static final int premium_entry_top_margin = 2131492876;
    public static final int premium_feature_min_width = 2131492883;
    public static final int premium_main_right_margin = 2131492878;
    public static final int premium_sub_right_margin = 2131492879;
    public static final int settings_entry_fragment_padding = 2131492881;
    public static final int status_entry_minimum_dimension = 2131492874;
}
