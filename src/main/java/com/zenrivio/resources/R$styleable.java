/*
 * Groups attribute IDs into arrays for Context.obtainStyledAttributes and
 * Theme.obtainStyledAttributes, and names each attribute's position in them. A call such as
 * obtainStyledAttributes(attrs, R$styleable.MenuFragment) returns a TypedArray whose entries
 * follow the array. getResourceId(R$styleable.MenuFragment_menuRes, 0) therefore reads slot 0,
 * which holds 2130772069, R$attr.menuRes. Index constants only work with the array whose name they
 * start with. Values below the R$attr range, such as 16842960, are not declared there, and the
 * constants for their slots carry an android_ prefix.
 */
package com.zenrivio.resources;

public final class R$styleable {
    /**
     * ActionFragment lists 2130772061 to 2130772068: R$attr.actionIntent followed by the
     * lower-case actionFragment family. So actionIntent is slot 0 and actionFragmentClearStack
     * slot 7, while the capitalised R$attr.ActionFragment attributes belong to EntryPreference
     * instead.
     */
    public static final int[] ActionFragment;
    public static final int ActionFragment_actionFragment = 1;
    public static final int ActionFragment_actionFragmentClearStack = 7;
    public static final int ActionFragment_actionFragmentId = 2;
    public static final int ActionFragment_actionFragmentLevel = 6;
    public static final int ActionFragment_actionFragmentRepeatable = 5;
    public static final int ActionFragment_actionFragmentStack = 4;
    public static final int ActionFragment_actionFragmentTag = 3;
    public static final int ActionFragment_actionIntent = 0;
    /**
     * AutoCompleteTextView, like FrameLayout, ImageView and View, holds a single value not
     * declared in R$attr, read through index 0.
     */
    public static final int[] AutoCompleteTextView;
    public static final int AutoCompleteTextView_android_completionHint = 0;
    public static final int[] BannerFragment;
    public static final int BannerFragment_bannerCloseable = 0;
    /**
     * BaseFragment and PreferenceFragment both start with R$attr.name and R$attr.layout in slots 0
     * and 1, so those index constants agree across the two arrays. Slot 2 differs: featureUri in
     * BaseFragment, prefTitle in PreferenceFragment.
     */
    public static final int[] BaseFragment;
    public static final int BaseFragment_featureUri = 2;
    public static final int BaseFragment_layout = 1;
    public static final int BaseFragment_name = 0;
    /**
     * CheckBoxPreference and SwitchPreference begin with the same two values, 16843247 and
     * 16843248, so summaryOn is slot 0 and summaryOff slot 1 in both. SwitchPreference adds
     * 16843627 and 16843628 in slots 2 and 3.
     */
    public static final int[] CheckBoxPreference;
    public static final int CheckBoxPreference_android_summaryOff = 1;
    public static final int CheckBoxPreference_android_summaryOn = 0;
    public static final int[] ContextMenuFragment;
    public static final int ContextMenuFragment_menuContext = 0;
    /**
     * DialogPreference holds 16843250, 16843251, 16843253 and 16843254 in ascending order. The
     * constants map dialogTitle to 0, dialogMessage to 1, positiveButtonText to 2 and
     * negativeButtonText to 3. The value 16843253 is slot 0 of PreferenceHelpCategory, so each
     * array needs its own constant.
     */
    public static final int[] DialogPreference;
    public static final int DialogPreference_android_dialogMessage = 1;
    public static final int DialogPreference_android_dialogTitle = 0;
    public static final int DialogPreference_android_negativeButtonText = 3;
    public static final int DialogPreference_android_positiveButtonText = 2;
    /**
     * EntryFragment lists entryBackground, entryIcon, entryTitle and entrySummary, 2130772076 to
     * 2130772079, in slots 0 to 3.
     */
    public static final int[] EntryFragment;
    public static final int EntryFragment_entryBackground = 0;
    public static final int EntryFragment_entryIcon = 1;
    public static final int EntryFragment_entryTitle = 2;
    public static final int EntryFragment_entrySummary = 3;
    /**
     * EntryPreference lists the capitalised ActionFragment attributes, 2130772041 to 2130772045,
     * with ActionFragmentId at slot 1 and ActionFragmentClearStack at 4. In the lower-case
     * ActionFragment array those positions are 2 and 7.
     */
    public static final int[] EntryPreference;
    public static final int EntryPreference_ActionFragment = 0;
    public static final int EntryPreference_ActionFragmentClearStack = 4;
    public static final int EntryPreference_ActionFragmentId = 1;
    public static final int EntryPreference_ActionFragmentStack = 3;
    public static final int EntryPreference_ActionFragmentTag = 2;
    /**
     * groupIndicator is slot 0 and childIndicator slot 1, following the ascending values 16843019
     * and 16843020.
     */
    public static final int[] ExpandableListView;
    public static final int ExpandableListView_android_childIndicator = 1;
    public static final int ExpandableListView_android_groupIndicator = 0;
    /**
     * FeatureFragment holds disabledIcon, disabledIntent and disabledFragment, 2130772080 to
     * 2130772082, in slots 0 to 2.
     */
    public static final int[] FeatureFragment;
    public static final int FeatureFragment_disabledFragment = 2;
    public static final int FeatureFragment_disabledIcon = 0;
    public static final int FeatureFragment_disabledIntent = 1;
    /**
     * FeaturePreference has only R$attr.featureUri, so featureUri is slot 0 here but slot 2 in
     * BaseFragment. FeaturePreference_featureUri and BaseFragment_featureUri are not
     * interchangeable.
     */
    public static final int[] FeaturePreference;
    public static final int FeaturePreference_featureUri = 0;
    /**
     * Fragment holds 16842755, 16842960 and 16842961 for name, id and tag. 16842960 is also slot 0
     * of MenuItem, so Fragment_android_id is 1 while MenuItem_android_id is 0.
     */
    public static final int[] Fragment;
    public static final int Fragment_android_id = 1;
    public static final int Fragment_android_name = 0;
    public static final int Fragment_android_tag = 2;
    public static final int[] FrameLayout;
    public static final int FrameLayout_android_foreground = 0;
    public static final int[] ImageView;
    public static final int ImageView_android_src = 0;
    public static final int[] ListGroupFragment;
    public static final int ListGroupFragment_adjustItemBackground = 0;
    /**
     * ListPreference and MultiSelectListPreference hold the same pair, 16842930 and 16843256, with
     * entries at 0 and entryValues at 1. ListView also has 16842930 at slot 0 but pairs it with
     * 16843049 for divider.
     */
    public static final int[] ListPreference;
    public static final int ListPreference_android_entries = 0;
    public static final int ListPreference_android_entryValues = 1;
    public static final int[] ListView;
    public static final int ListView_android_divider = 1;
    public static final int ListView_android_entries = 0;
    /**
     * MTheme lists the 67 contiguous IDs 2130771968 to 2130772034, so each MTheme_ index equals
     * its R$attr value minus 2130771968. For example, MTheme_pageMargin is 2130771993 − 2130771968
     * = 25. Adding a theme attribute means extending the array and its indices together.
     */
    public static final int[] MTheme;
    public static final int MTheme_EntryPreferenceStyle = 66;
    public static final int MTheme_actionbarButtonStyle = 1;
    public static final int MTheme_actionbarTitleStyle = 0;
    public static final int MTheme_bannerBackgroundDrawable = 52;
    public static final int MTheme_bannerCloseDrawable = 55;
    public static final int MTheme_bannerEmphaticTextColor = 53;
    public static final int MTheme_bannerMinimumHeight = 56;
    public static final int MTheme_bannerNormalTextColor = 54;
    public static final int MTheme_bottomMenubarBackgroundDrawable = 41;
    public static final int MTheme_emphaticTextColor = 7;
    public static final int MTheme_entryBackgroundDrawable = 17;
    public static final int MTheme_entryEmphaticTextColor = 19;
    public static final int MTheme_entryMinimumHeight = 24;
    public static final int MTheme_entryNextDrawable = 18;
    public static final int MTheme_entryNormalTextColor = 20;
    public static final int MTheme_entryRemindingTextColor = 23;
    public static final int MTheme_entryRiskTextColor = 22;
    public static final int MTheme_entrySafeTextColor = 21;
    public static final int MTheme_horizontalMenubarDivider = 45;
    public static final int MTheme_horizontalMenubarMinimumHeight = 44;
    public static final int MTheme_largeTextAppearance = 3;
    public static final int MTheme_leftMenubarBackgroundDrawable = 42;
    public static final int MTheme_lineDividerColor = 11;
    public static final int MTheme_linkTextColor = 9;
    public static final int MTheme_mainPaneEmphaticEntryTextColor = 14;
    public static final int MTheme_mainPaneEntryBackgroundDrawable = 13;
    public static final int MTheme_mainPaneEntryNextDrawable = 16;
    public static final int MTheme_mainPaneFillBackgroundDrawable = 12;
    public static final int MTheme_mainPaneNormalEntryTextColor = 15;
    public static final int MTheme_mediumTextAppearance = 2;
    public static final int MTheme_menubarEmphaticTextColor = 49;
    public static final int MTheme_menubarItemBackgroundDrawable = 48;
    public static final int MTheme_menubarNextDrawable = 51;
    public static final int MTheme_menubarNormalTextColor = 50;
    public static final int MTheme_nextDrawable = 10;
    public static final int MTheme_normalTextColor = 8;
    public static final int MTheme_notificationBackgroundDrawable = 35;
    public static final int MTheme_notificationClearDrawable = 39;
    public static final int MTheme_notificationEmphaticTextColor = 36;
    public static final int MTheme_notificationNextDrawable = 38;
    public static final int MTheme_notificationNormalTextColor = 37;
    public static final int MTheme_onOffPreferenceStyle = 58;
    public static final int MTheme_pageBackgroundDrawable = 26;
    public static final int MTheme_pageBottomBackgroundDrawable = 28;
    public static final int MTheme_pageEmphaticTextColor = 30;
    public static final int MTheme_pageMargin = 25;
    public static final int MTheme_pageNormalTextColor = 31;
    public static final int MTheme_pageNotchBackgroundDrawable = 29;
    public static final int MTheme_pageRemindingTextColor = 34;
    public static final int MTheme_pageRiskTextColor = 33;
    public static final int MTheme_pageSafeTextColor = 32;
    public static final int MTheme_pageTopBackgroundDrawable = 27;
    public static final int MTheme_preferenceEmphaticTextColor = 60;
    public static final int MTheme_preferenceEntryBackgroundDrawable = 63;
    public static final int MTheme_preferenceEntryNextDrawable = 65;
    public static final int MTheme_preferenceEntryTextColor = 64;
    public static final int MTheme_preferenceHelpCategoryStyle = 57;
    public static final int MTheme_preferenceNextDrawable = 62;
    public static final int MTheme_preferenceNormalTextColor = 61;
    public static final int MTheme_preferenceScreenBackgroundDrawable = 59;
    public static final int MTheme_rightMenubarBackgroundDrawable = 43;
    public static final int MTheme_smallTextAppearance = 5;
    public static final int MTheme_tinyTextAppearance = 6;
    public static final int MTheme_topMenubarBackgroundDrawable = 40;
    public static final int MTheme_verticalMenubarDivider = 47;
    public static final int MTheme_verticalMenubarMinimumWidth = 46;
    public static final int MTheme_xlargeTextAppearance = 4;
    /**
     * MenuFragment holds menuRes, menuId, menuGroup, menuOrder, menuIcon and menuTitle, 2130772069
     * to 2130772074, in slots 0 to 5.
     */
    public static final int[] MenuFragment;
    public static final int MenuFragment_menuGroup = 2;
    public static final int MenuFragment_menuIcon = 4;
    public static final int MenuFragment_menuId = 1;
    public static final int MenuFragment_menuOrder = 3;
    public static final int MenuFragment_menuRes = 0;
    public static final int MenuFragment_menuTitle = 5;
    /**
     * MenuItem holds 16842960, 16843233 and 16843234 for id, title and titleCondensed. 16843233 is
     * also slot 0, the title slot, of Preference and PreferenceHeader.
     */
    public static final int[] MenuItem;
    public static final int MenuItem_android_id = 0;
    public static final int MenuItem_android_title = 1;
    public static final int MenuItem_android_titleCondensed = 2;
    public static final int[] MultiSelectListPreference;
    public static final int MultiSelectListPreference_android_entries = 0;
    public static final int MultiSelectListPreference_android_entryValues = 1;
    /**
     * OnOffPreference lists titleFormat, onText, offText, onColor and offColor, 2130772036 to
     * 2130772040, in slots 0 to 4.
     */
    public static final int[] OnOffPreference;
    public static final int OnOffPreference_offColor = 4;
    public static final int OnOffPreference_offText = 2;
    public static final int OnOffPreference_onColor = 3;
    public static final int OnOffPreference_onText = 1;
    public static final int OnOffPreference_titleFormat = 0;
    public static final int[] PaneFragment;
    public static final int PaneFragment_paneMenuGroup = 0;
    /**
     * Preference holds title, key, summary and dependency at 16843233, 16843240, 16843241 and
     * 16843244. Summary is slot 2 here but slot 1 in PreferenceHeader, which shares the value
     * 16843241.
     */
    public static final int[] Preference;
    public static final int Preference_android_dependency = 3;
    public static final int Preference_android_key = 1;
    public static final int Preference_android_summary = 2;
    public static final int Preference_android_title = 0;
    public static final int[] PreferenceFragment;
    public static final int PreferenceFragment_layout = 1;
    public static final int PreferenceFragment_name = 0;
    public static final int PreferenceFragment_prefTitle = 2;
    public static final int PreferenceFragment_prefXml = 3;
    /**
     * In PreferenceHeader, title is slot 0 and summary slot 1. Slots 2 and 3 hold 16843523 and
     * 16843524, named by the constants breadCrumbTitle and breadCrumbShortTitle.
     */
    public static final int[] PreferenceHeader;
    public static final int PreferenceHeader_android_breadCrumbShortTitle = 3;
    public static final int PreferenceHeader_android_breadCrumbTitle = 2;
    public static final int PreferenceHeader_android_summary = 1;
    public static final int PreferenceHeader_android_title = 0;
    /**
     * PreferenceHelpCategory puts two values not declared in R$attr in slots 0 and 1. Ascending
     * order places R$attr.help, the package's own attribute, last at slot 2.
     */
    public static final int[] PreferenceHelpCategory;
    public static final int PreferenceHelpCategory_android_dialogLayout = 1;
    public static final int PreferenceHelpCategory_android_positiveButtonText = 0;
    public static final int PreferenceHelpCategory_help = 2;
    /**
     * SlidingDrawer's seven values are ascending, with orientation at 0 and bottomOffset,
     * topOffset, allowSingleTap, handle, content and animateOnClick at 1 to 6. The constants are
     * declared in a different order, so the index values decide the slot, not the declaration
     * order.
     */
    public static final int[] SlidingDrawer;
    public static final int SlidingDrawer_android_allowSingleTap = 3;
    public static final int SlidingDrawer_android_animateOnClick = 6;
    public static final int SlidingDrawer_android_bottomOffset = 1;
    public static final int SlidingDrawer_android_content = 5;
    public static final int SlidingDrawer_android_handle = 4;
    public static final int SlidingDrawer_android_orientation = 0;
    public static final int SlidingDrawer_android_topOffset = 2;
    /**
     * StatusFeatureFragment holds statusIndicator at slot 0 and statusRating at slot 1.
     */
    public static final int[] StatusFeatureFragment;
    public static final int StatusFeatureFragment_statusIndicator = 0;
    public static final int StatusFeatureFragment_statusRating = 1;
    /**
     * Switch and ToggleButton hold the same two values, 16843044 and 16843045, with textOn at 0
     * and textOff at 1. Switch's index constants are declared after SwitchPreference's but still
     * index the Switch array.
     */
    public static final int[] Switch;
    public static final int[] SwitchPreference;
    public static final int SwitchPreference_android_summaryOff = 1;
    public static final int SwitchPreference_android_summaryOn = 0;
    public static final int SwitchPreference_android_switchTextOff = 3;
    public static final int SwitchPreference_android_switchTextOn = 2;
    public static final int Switch_android_textOff = 1;
    public static final int Switch_android_textOn = 0;
    /**
     * TextView's slots are text 0, hint 1, digits 2 and inputMethod 3, following the values
     * 16843087, 16843088, 16843110 and 16843112.
     */
    public static final int[] TextView;
    public static final int TextView_android_digits = 2;
    public static final int TextView_android_hint = 1;
    public static final int TextView_android_inputMethod = 3;
    public static final int TextView_android_text = 0;
    public static final int[] ToggleButton;
    public static final int ToggleButton_android_textOff = 1;
    public static final int ToggleButton_android_textOn = 0;
    /**
     * View holds one value, read through View_android_background at slot 0, which is declared
     * further down after the ViewPagerExtensions constants.
     */
    public static final int[] View;
    /**
     * These divider constants are declared before the ViewPagerExtensions array itself. Their
     * slots hold 2130772053 to 2130772056: dividerColor at 7, dividerMarginTop at 8,
     * dividerMarginBottom at 9 and dividerDrawable at 10.
     */
    public static final int ViewPagerExtensions_dividerColor = 7;
    public static final int ViewPagerExtensions_dividerDrawable = 10;
    public static final int ViewPagerExtensions_dividerMarginBottom = 9;
    public static final int ViewPagerExtensions_dividerMarginTop = 8;
    /**
     * ViewPagerExtensions lists the twelve contiguous IDs 2130772046 to 2130772057, from
     * fadeOutDelay at slot 0 to outsideOffset at slot 11. lineColor, lineColorSelected, lineHeight
     * and lineHeightSelected sit at slots 3 to 6.
     */
    public static final int[] ViewPagerExtensions;
    public static final int ViewPagerExtensions_fadeOutDelay = 0;
    public static final int ViewPagerExtensions_fadeOutDuration = 1;
    public static final int ViewPagerExtensions_lineColor = 3;
    public static final int ViewPagerExtensions_lineColorSelected = 4;
    public static final int ViewPagerExtensions_lineHeight = 5;
    public static final int ViewPagerExtensions_lineHeightSelected = 6;
    public static final int ViewPagerExtensions_outsideOffset = 11;
    public static final int ViewPagerExtensions_textColorSelected = 2;
    public static final int View_android_background = 0;
    static {
        // The arrays are assigned here, once, when the class is initialised. The fields are final
        // references only, so the array contents can still be written. Every
        // obtainStyledAttributes caller shares these arrays, so nothing should store into them.
        ActionFragment = new int[]{2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068};
        AutoCompleteTextView = new int[]{16843122};
        BannerFragment = new int[]{2130772085};
        BaseFragment = new int[]{2130772058, 2130772059, 2130772060};
        CheckBoxPreference = new int[]{16843247, 16843248};
        ContextMenuFragment = new int[]{2130772088};
        DialogPreference = new int[]{16843250, 16843251, 16843253, 16843254};
        EntryFragment = new int[]{2130772076, 2130772077, 2130772078, 2130772079};
        EntryPreference = new int[]{2130772041, 2130772042, 2130772043, 2130772044, 2130772045};
        ExpandableListView = new int[]{16843019, 16843020};
        FeatureFragment = new int[]{2130772080, 2130772081, 2130772082};
        FeaturePreference = new int[]{2130772060};
        Fragment = new int[]{16842755, 16842960, 16842961};
        FrameLayout = new int[]{16843017};
        ImageView = new int[]{16843033};
        ListGroupFragment = new int[]{2130772075};
        ListPreference = new int[]{16842930, 16843256};
        ListView = new int[]{16842930, 16843049};
        // Reordering or removing an element in any of these lists moves the later attributes to
        // new slots, so the matching index constants must change with it. For MTheme, dropping
        // 2130771968 would shift every later theme attribute down by one.
        MTheme = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034};
        MenuFragment = new int[]{2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
        MenuItem = new int[]{16842960, 16843233, 16843234};
        MultiSelectListPreference = new int[]{16842930, 16843256};
        OnOffPreference = new int[]{2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
        PaneFragment = new int[]{2130772089};
        Preference = new int[]{16843233, 16843240, 16843241, 16843244};
        PreferenceFragment = new int[]{2130772058, 2130772059, 2130772086, 2130772087};
        PreferenceHeader = new int[]{16843233, 16843241, 16843523, 16843524};
        PreferenceHelpCategory = new int[]{16843253, 16843255, 2130772035};
        SlidingDrawer = new int[]{16842948, 16843351, 16843352, 16843353, 16843354, 16843355, 16843356};
        StatusFeatureFragment = new int[]{2130772083, 2130772084};
        Switch = new int[]{16843044, 16843045};
        SwitchPreference = new int[]{16843247, 16843248, 16843627, 16843628};
        TextView = new int[]{16843087, 16843088, 16843110, 16843112};
        ToggleButton = new int[]{16843044, 16843045};
        View = new int[]{16842964};
        ViewPagerExtensions = new int[]{2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057};
    }
}
