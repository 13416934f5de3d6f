/*
 * Groups attribute ids into int arrays and pairs each array with index constants, the shape
 * Context.obtainStyledAttributes expects. That call returns a TypedArray whose slot i holds the
 * value for array element i. For example, with the Fragment array, Fragment_android_name (0) reads
 * attribute 16842755 and Fragment_android_tag (2) reads 16842961. Entries from 2130771968 upward
 * are ids from the attribute class; the smaller values are ids not declared there. Every array is
 * in ascending order, and each index constant gives a position in the array named by its prefix.
 */
package com.zenrivio.heartbleed;

public final class R$styleable {
    /**
     * The ActionFragment indices follow the ActionFragment array below: actionIntent 0 reads
     * 2130772061, actionFragment 1 reads 2130772062, and so on up to actionFragmentClearStack 7
     * reading 2130772068. Fields are sorted by name, so their listed order differs from index
     * order.
     */
    public static final int ActionFragment_actionFragment = 1;
    public static final int ActionFragment_actionFragmentClearStack = 7;
    public static final int ActionFragment_actionFragmentId = 2;
    public static final int ActionFragment_actionFragmentLevel = 6;
    public static final int ActionFragment_actionFragmentRepeatable = 5;
    public static final int ActionFragment_actionFragmentStack = 4;
    public static final int ActionFragment_actionFragmentTag = 3;
    public static final int ActionFragment_actionIntent = 0;
    public static final int AutoCompleteTextView_android_completionHint = 0;
    public static final int BannerFragment_bannerCloseable = 0;
    /**
     * BaseFragment_name 0, layout 1 and featureUri 2 index {2130772058, 2130772059, 2130772060}.
     * PreferenceFragment_name and _layout reuse 0 and 1 because that array starts with the same
     * two ids.
     */
    public static final int BaseFragment_featureUri = 2;
    public static final int BaseFragment_layout = 1;
    public static final int BaseFragment_name = 0;
    /**
     * CheckBoxPreference and SwitchPreference share their first two entries, 16843247 and
     * 16843248, so summaryOn 0 and summaryOff 1 mean the same attributes in both. SwitchPreference
     * adds switchTextOn 2 and switchTextOff 3.
     */
    public static final int CheckBoxPreference_android_summaryOff = 1;
    public static final int CheckBoxPreference_android_summaryOn = 0;
    public static final int ContextMenuFragment_menuContext = 0;
    /**
     * The DialogPreference indices are dialogTitle 0 (16843250), dialogMessage 1 (16843251),
     * positiveButtonText 2 (16843253) and negativeButtonText 3 (16843254). The same 16843253 is
     * index 0 in PreferenceHelpCategory, so an attribute's index depends on which array was
     * passed.
     */
    public static final int DialogPreference_android_dialogMessage = 1;
    public static final int DialogPreference_android_dialogTitle = 0;
    public static final int DialogPreference_android_negativeButtonText = 3;
    public static final int DialogPreference_android_positiveButtonText = 2;
    /**
     * The EntryFragment slots are entryBackground 0, entryIcon 1, entryTitle 2 and entrySummary 3,
     * matching 2130772076 to 2130772079 in order.
     */
    public static final int EntryFragment_entryBackground = 0;
    public static final int EntryFragment_entryIcon = 1;
    public static final int EntryFragment_entrySummary = 3;
    public static final int EntryFragment_entryTitle = 2;
    /**
     * EntryPreference points at the capitalized attributes 2130772041 to 2130772045, not the
     * lowercase actionFragment ones: ActionFragment 0, Id 1, Tag 2, Stack 3, ClearStack 4.
     */
    public static final int EntryPreference_ActionFragment = 0;
    public static final int EntryPreference_ActionFragmentClearStack = 4;
    public static final int EntryPreference_ActionFragmentId = 1;
    public static final int EntryPreference_ActionFragmentStack = 3;
    public static final int EntryPreference_ActionFragmentTag = 2;
    public static final int ExpandableListView_android_childIndicator = 1;
    public static final int ExpandableListView_android_groupIndicator = 0;
    /**
     * FeatureFragment holds disabledIcon 2130772080 at 0, disabledIntent 2130772081 at 1 and
     * disabledFragment 2130772082 at 2. FeaturePreference_featureUri is 0 in its own one-element
     * array, although the same attribute is slot 2 of BaseFragment.
     */
    public static final int FeatureFragment_disabledFragment = 2;
    public static final int FeatureFragment_disabledIcon = 0;
    public static final int FeatureFragment_disabledIntent = 1;
    public static final int FeaturePreference_featureUri = 0;
    /**
     * Fragment_android_id is 1, so with the Fragment array it reads 16842960. MenuItem_android_id
     * is 0 for that same 16842960 in the MenuItem array.
     */
    public static final int Fragment_android_id = 1;
    public static final int Fragment_android_name = 0;
    public static final int Fragment_android_tag = 2;
    public static final int FrameLayout_android_foreground = 0;
    public static final int ImageView_android_src = 0;
    public static final int ListGroupFragment_adjustItemBackground = 0;
    public static final int ListPreference_android_entries = 0;
    public static final int ListPreference_android_entryValues = 1;
    public static final int ListView_android_divider = 1;
    public static final int ListView_android_entries = 0;
    /**
     * MTheme indices equal the attribute id minus 2130771968, because the MTheme array is the 67
     * consecutive ids from 2130771968 to 2130772034. So EntryPreferenceStyle 2130772034 is 66,
     * linkTextColor 2130771977 is 9 and bannerMinimumHeight 2130772024 is 56.
     */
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
     * MenuFragment_menuRes 0 through menuTitle 5 cover 2130772069 to 2130772074. MenuItem is a
     * separate array, indexing id 0, title 1 and titleCondensed 2.
     */
    public static final int MenuFragment_menuGroup = 2;
    public static final int MenuFragment_menuIcon = 4;
    public static final int MenuFragment_menuId = 1;
    public static final int MenuFragment_menuOrder = 3;
    public static final int MenuFragment_menuRes = 0;
    public static final int MenuFragment_menuTitle = 5;
    public static final int MenuItem_android_id = 0;
    public static final int MenuItem_android_title = 1;
    public static final int MenuItem_android_titleCondensed = 2;
    /**
     * The ListPreference and MultiSelectListPreference arrays are identical, {16842930, 16843256},
     * so entries 0 and entryValues 1 apply to both. ListView also starts with 16842930 as entries
     * 0, then 16843049 as divider 1.
     */
    public static final int MultiSelectListPreference_android_entries = 0;
    public static final int MultiSelectListPreference_android_entryValues = 1;
    /**
     * OnOffPreference runs titleFormat 0, onText 1, offText 2, onColor 3 and offColor 4 over
     * 2130772036 to 2130772040.
     */
    public static final int OnOffPreference_offColor = 4;
    public static final int OnOffPreference_offText = 2;
    public static final int OnOffPreference_onColor = 3;
    public static final int OnOffPreference_onText = 1;
    public static final int OnOffPreference_titleFormat = 0;
    public static final int PaneFragment_paneMenuGroup = 0;
    /**
     * PreferenceFragment is {2130772058, 2130772059, 2130772086, 2130772087}: name 0, layout 1,
     * prefTitle 2, prefXml 3. The gap between layout and prefTitle is in the ids, not in the
     * indices.
     */
    public static final int PreferenceFragment_layout = 1;
    public static final int PreferenceFragment_name = 0;
    public static final int PreferenceFragment_prefTitle = 2;
    public static final int PreferenceFragment_prefXml = 3;
    /**
     * PreferenceHeader has title 0 (16843233), summary 1 (16843241), breadCrumbTitle 2 (16843523)
     * and breadCrumbShortTitle 3 (16843524). Preference also begins with 16843233 as title 0, but
     * there summary 16843241 is index 2, behind key at 1.
     */
    public static final int PreferenceHeader_android_breadCrumbShortTitle = 3;
    public static final int PreferenceHeader_android_breadCrumbTitle = 2;
    public static final int PreferenceHeader_android_summary = 1;
    public static final int PreferenceHeader_android_title = 0;
    /**
     * PreferenceHelpCategory mixes both kinds of id: positiveButtonText 16843253 at 0,
     * dialogLayout 16843255 at 1, and the custom help attribute 2130772035 at 2, last because it
     * is the largest.
     */
    public static final int PreferenceHelpCategory_android_dialogLayout = 1;
    public static final int PreferenceHelpCategory_android_positiveButtonText = 0;
    public static final int PreferenceHelpCategory_help = 2;
    public static final int Preference_android_dependency = 3;
    public static final int Preference_android_key = 1;
    public static final int Preference_android_summary = 2;
    public static final int Preference_android_title = 0;
    /**
     * SlidingDrawer has seven slots in ascending id order: orientation 0, bottomOffset 1,
     * topOffset 2, allowSingleTap 3, handle 4, content 5 and animateOnClick 6.
     */
    public static final int SlidingDrawer_android_allowSingleTap = 3;
    public static final int SlidingDrawer_android_animateOnClick = 6;
    public static final int SlidingDrawer_android_bottomOffset = 1;
    public static final int SlidingDrawer_android_content = 5;
    public static final int SlidingDrawer_android_handle = 4;
    public static final int SlidingDrawer_android_orientation = 0;
    public static final int SlidingDrawer_android_topOffset = 2;
    /**
     * In StatusFeatureFragment, statusIndicator 0 reads 2130772083 and statusRating 1 reads
     * 2130772084.
     */
    public static final int StatusFeatureFragment_statusIndicator = 0;
    public static final int StatusFeatureFragment_statusRating = 1;
    public static final int SwitchPreference_android_summaryOff = 1;
    public static final int SwitchPreference_android_summaryOn = 0;
    public static final int SwitchPreference_android_switchTextOff = 3;
    public static final int SwitchPreference_android_switchTextOn = 2;
    /**
     * The Switch and ToggleButton arrays are both {16843044, 16843045}, with textOn 0 and textOff
     * 1 in each.
     */
    public static final int Switch_android_textOff = 1;
    public static final int Switch_android_textOn = 0;
    /**
     * The TextView slots are text 0 (16843087), hint 1 (16843088), digits 2 (16843110) and
     * inputMethod 3 (16843112).
     */
    public static final int TextView_android_digits = 2;
    public static final int TextView_android_hint = 1;
    public static final int TextView_android_inputMethod = 3;
    public static final int TextView_android_text = 0;
    public static final int ToggleButton_android_textOff = 1;
    public static final int ToggleButton_android_textOn = 0;
    /**
     * ViewPagerExtensions indices count up from fadeOutDelay 0 at 2130772046, so each index is its
     * attribute id minus 2130772046. dividerDrawable 2130772056 is 10 and outsideOffset 2130772057
     * is 11.
     */
    public static final int ViewPagerExtensions_dividerColor = 7;
    public static final int ViewPagerExtensions_dividerDrawable = 10;
    public static final int ViewPagerExtensions_dividerMarginBottom = 9;
    public static final int ViewPagerExtensions_dividerMarginTop = 8;
    public static final int ViewPagerExtensions_fadeOutDelay = 0;
    public static final int ViewPagerExtensions_fadeOutDuration = 1;
    public static final int ViewPagerExtensions_lineColor = 3;
    public static final int ViewPagerExtensions_lineColorSelected = 4;
    public static final int ViewPagerExtensions_lineHeight = 5;
    public static final int ViewPagerExtensions_lineHeightSelected = 6;
    public static final int ViewPagerExtensions_outsideOffset = 11;
    public static final int ViewPagerExtensions_textColorSelected = 2;
    public static final int View_android_background = 0;
    /**
     * AutoCompleteTextView, FrameLayout, ImageView and View are one-element arrays, each paired
     * with a single index constant of 0.
     */
    public static final int[] AutoCompleteTextView = {16843122};
    public static final int[] CheckBoxPreference = {16843247, 16843248};
    public static final int[] DialogPreference = {16843250, 16843251, 16843253, 16843254};
    public static final int[] ExpandableListView = {16843019, 16843020};
    public static final int[] Fragment = {16842755, 16842960, 16842961};
    public static final int[] FrameLayout = {16843017};
    public static final int[] ImageView = {16843033};
    public static final int[] ListPreference = {16842930, 16843256};
    public static final int[] ListView = {16842930, 16843049};
    public static final int[] MenuItem = {16842960, 16843233, 16843234};
    public static final int[] MultiSelectListPreference = {16842930, 16843256};
    public static final int[] Preference = {16843233, 16843240, 16843241, 16843244};
    public static final int[] PreferenceHeader = {16843233, 16843241, 16843523, 16843524};
    public static final int[] SlidingDrawer = {16842948, 16843351, 16843352, 16843353, 16843354, 16843355, 16843356};
    public static final int[] Switch = {16843044, 16843045};
    public static final int[] SwitchPreference = {16843247, 16843248, 16843627, 16843628};
    public static final int[] TextView = {16843087, 16843088, 16843110, 16843112};
    public static final int[] ToggleButton = {16843044, 16843045};
    public static final int[] View = {16842964};
    public static final int[] MTheme = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
            2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
            2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000,
            2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
            2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
            2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027,
            2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034};
    public static final int[] MenuFragment = {2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
    public static final int[] EntryFragment = {2130772076, 2130772077, 2130772078, 2130772079};
    public static final int[] EntryPreference = {2130772041, 2130772042, 2130772043, 2130772044, 2130772045};
    public static final int[] OnOffPreference = {2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
    /**
     * PreferenceHelpCategory is the only array here that mixes ids below 2130771968 with one from
     * the attribute class.
     */
    public static final int[] PreferenceHelpCategory = {16843253, 16843255, 2130772035};
    /**
     * The eight entries run 2130772061 to 2130772068 without a gap, matching indices 0 to 7.
     */
    public static final int[] ActionFragment = {2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066,
            2130772067, 2130772068};
    public static final int[] ViewPagerExtensions = {2130772046, 2130772047, 2130772048, 2130772049, 2130772050,
            2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057};
    public static final int[] BaseFragment = {2130772058, 2130772059, 2130772060};
    public static final int[] FeatureFragment = {2130772080, 2130772081, 2130772082};
    public static final int[] StatusFeatureFragment = {2130772083, 2130772084};
    public static final int[] BannerFragment = {2130772085};
    public static final int[] ContextMenuFragment = {2130772088};
    public static final int[] ListGroupFragment = {2130772075};
    public static final int[] FeaturePreference = {2130772060};
    public static final int[] PreferenceFragment = {2130772058, 2130772059, 2130772086, 2130772087};
    public static final int[] PaneFragment = {2130772089};
}
