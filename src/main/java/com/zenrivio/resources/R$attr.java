package com.zenrivio.resources;

public final class R$attr {
    /**
     * ActionFragment through ActionFragmentTag, with capital first letters, hold 2130772041 to
     * 2130772045 and fill slots 0 to 4 of R$styleable.EntryPreference. They are different
     * attributes from the lower-case actionFragment family, so XML using one spelling is not read
     * by code that indexes the other array.
     */
    public static final int ActionFragment = 2130772041;
    public static final int ActionFragmentClearStack = 2130772045;
    public static final int ActionFragmentId = 2130772042;
    public static final int ActionFragmentStack = 2130772044;
    public static final int ActionFragmentTag = 2130772043;
    /**
     * EntryPreferenceStyle sits in the last MTheme slot, 66. MTheme holds the contiguous IDs
     * 2130771968 to 2130772034, so a theme attribute's slot is its ID minus 2130771968, here
     * 2130772034 − 2130771968 = 66.
     */
    public static final int EntryPreferenceStyle = 2130772034;
    /**
     * actionIntent (2130772061) and the lower-case actionFragment family (2130772062 to
     * 2130772068) fill R$styleable.ActionFragment in ID order: actionIntent is slot 0,
     * actionFragment slot 1 and actionFragmentClearStack slot 7.
     */
    public static final int actionFragment = 2130772062;
    public static final int actionFragmentClearStack = 2130772068;
    public static final int actionFragmentId = 2130772063;
    public static final int actionFragmentLevel = 2130772067;
    public static final int actionFragmentRepeatable = 2130772066;
    public static final int actionFragmentStack = 2130772065;
    public static final int actionFragmentTag = 2130772064;
    public static final int actionIntent = 2130772061;
    /**
     * actionbarTitleStyle (2130771968) and actionbarButtonStyle (2130771969) are the lowest IDs
     * here, so they take MTheme slots 0 and 1.
     */
    public static final int actionbarButtonStyle = 2130771969;
    public static final int actionbarTitleStyle = 2130771968;
    /**
     * adjustItemBackground is the only entry of R$styleable.ListGroupFragment, so it is read
     * through index 0.
     */
    public static final int adjustItemBackground = 2130772075;
    public static final int bannerBackgroundDrawable = 2130772020;
    public static final int bannerCloseDrawable = 2130772023;
    /**
     * bannerCloseable is not a theme attribute: it is the only entry of
     * R$styleable.BannerFragment. The banner drawable, colour and height attributes around it sit
     * in MTheme slots 52 to 56.
     */
    public static final int bannerCloseable = 2130772085;
    public static final int bannerEmphaticTextColor = 2130772021;
    public static final int bannerMinimumHeight = 2130772024;
    public static final int bannerNormalTextColor = 2130772022;
    public static final int bottomMenubarBackgroundDrawable = 2130772009;
    public static final int disabledFragment = 2130772082;
    /**
     * disabledIcon, disabledIntent and disabledFragment (2130772080 to 2130772082) are slots 0, 1
     * and 2 of R$styleable.FeatureFragment.
     */
    public static final int disabledIcon = 2130772080;
    public static final int disabledIntent = 2130772081;
    /**
     * dividerColor, dividerMarginTop, dividerMarginBottom and dividerDrawable are slots 7, 8, 9
     * and 10 of R$styleable.ViewPagerExtensions. lineDividerColor further down is a separate theme
     * attribute in MTheme slot 11.
     */
    public static final int dividerColor = 2130772053;
    public static final int dividerDrawable = 2130772056;
    public static final int dividerMarginBottom = 2130772055;
    public static final int dividerMarginTop = 2130772054;
    public static final int emphaticTextColor = 2130771975;
    /**
     * entryBackground, entryIcon, entryTitle and entrySummary (2130772076 to 2130772079) are slots
     * 0 to 3 of R$styleable.EntryFragment. The similarly named entryBackgroundDrawable,
     * entryNextDrawable, entry*TextColor and entryMinimumHeight are theme attributes in MTheme
     * slots 17 to 24.
     */
    public static final int entryBackground = 2130772076;
    public static final int entryBackgroundDrawable = 2130771985;
    public static final int entryEmphaticTextColor = 2130771987;
    public static final int entryIcon = 2130772077;
    public static final int entryMinimumHeight = 2130771992;
    public static final int entryNextDrawable = 2130771986;
    public static final int entryNormalTextColor = 2130771988;
    public static final int entryRemindingTextColor = 2130771991;
    public static final int entryRiskTextColor = 2130771990;
    public static final int entrySafeTextColor = 2130771989;
    public static final int entrySummary = 2130772079;
    public static final int entryTitle = 2130772078;
    /**
     * fadeOutDelay (2130772046) opens the run 2130772046 to 2130772057 that makes up
     * R$styleable.ViewPagerExtensions, so fadeOutDelay is slot 0 and outsideOffset slot 11.
     */
    public static final int fadeOutDelay = 2130772046;
    public static final int fadeOutDuration = 2130772047;
    /**
     * featureUri is read through two arrays: slot 2 of R$styleable.BaseFragment and slot 0 of
     * R$styleable.FeaturePreference. The index constant used must match the array that was passed
     * to obtainStyledAttributes.
     */
    public static final int featureUri = 2130772060;
    /**
     * help (2130772035) is slot 2 of R$styleable.PreferenceHelpCategory. It follows two slots that
     * hold values not declared in this class.
     */
    public static final int help = 2130772035;
    public static final int horizontalMenubarDivider = 2130772013;
    public static final int horizontalMenubarMinimumHeight = 2130772012;
    public static final int largeTextAppearance = 2130771971;
    /**
     * layout and name are this package's own attributes. They fill slots 1 and 0 of both
     * R$styleable.BaseFragment and R$styleable.PreferenceFragment. R$styleable.Fragment instead
     * reads its android_name slot 0 through the value 16842755.
     */
    public static final int layout = 2130772059;
    public static final int leftMenubarBackgroundDrawable = 2130772010;
    public static final int lineColor = 2130772049;
    public static final int lineColorSelected = 2130772050;
    public static final int lineDividerColor = 2130771979;
    public static final int lineHeight = 2130772051;
    public static final int lineHeightSelected = 2130772052;
    public static final int linkTextColor = 2130771977;
    public static final int mainPaneEmphaticEntryTextColor = 2130771982;
    public static final int mainPaneEntryBackgroundDrawable = 2130771981;
    public static final int mainPaneEntryNextDrawable = 2130771984;
    public static final int mainPaneFillBackgroundDrawable = 2130771980;
    public static final int mainPaneNormalEntryTextColor = 2130771983;
    public static final int mediumTextAppearance = 2130771970;
    /**
     * menuContext (2130772088) is the only entry of R$styleable.ContextMenuFragment and is
     * separate from the MenuFragment attributes below.
     */
    public static final int menuContext = 2130772088;
    public static final int menuGroup = 2130772071;
    public static final int menuIcon = 2130772073;
    public static final int menuId = 2130772070;
    public static final int menuOrder = 2130772072;
    /**
     * menuRes, menuId, menuGroup, menuOrder, menuIcon and menuTitle (2130772069 to 2130772074)
     * fill slots 0 to 5 of R$styleable.MenuFragment.
     */
    public static final int menuRes = 2130772069;
    public static final int menuTitle = 2130772074;
    public static final int menubarEmphaticTextColor = 2130772017;
    public static final int menubarItemBackgroundDrawable = 2130772016;
    public static final int menubarNextDrawable = 2130772019;
    public static final int menubarNormalTextColor = 2130772018;
    public static final int name = 2130772058;
    public static final int nextDrawable = 2130771978;
    public static final int normalTextColor = 2130771976;
    public static final int notificationBackgroundDrawable = 2130772003;
    public static final int notificationClearDrawable = 2130772007;
    public static final int notificationEmphaticTextColor = 2130772004;
    public static final int notificationNextDrawable = 2130772006;
    public static final int notificationNormalTextColor = 2130772005;
    /**
     * titleFormat, onText, offText, onColor and offColor (2130772036 to 2130772040) fill
     * R$styleable.OnOffPreference slots 0 to 4 in that order, so offColor is slot 4.
     */
    public static final int offColor = 2130772040;
    public static final int offText = 2130772038;
    public static final int onColor = 2130772039;
    /**
     * onOffPreferenceStyle and preferenceHelpCategoryStyle are theme attributes in MTheme slots 58
     * and 57. They are not members of the OnOffPreference or PreferenceHelpCategory arrays.
     */
    public static final int onOffPreferenceStyle = 2130772026;
    public static final int onText = 2130772037;
    public static final int outsideOffset = 2130772057;
    public static final int pageBackgroundDrawable = 2130771994;
    public static final int pageBottomBackgroundDrawable = 2130771996;
    public static final int pageEmphaticTextColor = 2130771998;
    public static final int pageMargin = 2130771993;
    public static final int pageNormalTextColor = 2130771999;
    public static final int pageNotchBackgroundDrawable = 2130771997;
    public static final int pageRemindingTextColor = 2130772002;
    public static final int pageRiskTextColor = 2130772001;
    public static final int pageSafeTextColor = 2130772000;
    public static final int pageTopBackgroundDrawable = 2130771995;
    /**
     * paneMenuGroup holds the highest ID here, 2130772089, and is the only entry of
     * R$styleable.PaneFragment.
     */
    public static final int paneMenuGroup = 2130772089;
    /**
     * prefTitle and prefXml are slots 2 and 3 of R$styleable.PreferenceFragment, after name and
     * layout.
     */
    public static final int prefTitle = 2130772086;
    public static final int prefXml = 2130772087;
    public static final int preferenceEmphaticTextColor = 2130772028;
    public static final int preferenceEntryBackgroundDrawable = 2130772031;
    public static final int preferenceEntryNextDrawable = 2130772033;
    public static final int preferenceEntryTextColor = 2130772032;
    public static final int preferenceHelpCategoryStyle = 2130772025;
    public static final int preferenceNextDrawable = 2130772030;
    public static final int preferenceNormalTextColor = 2130772029;
    public static final int preferenceScreenBackgroundDrawable = 2130772027;
    public static final int rightMenubarBackgroundDrawable = 2130772011;
    public static final int smallTextAppearance = 2130771973;
    /**
     * statusIndicator and statusRating are slots 0 and 1 of R$styleable.StatusFeatureFragment.
     */
    public static final int statusIndicator = 2130772083;
    public static final int statusRating = 2130772084;
    public static final int textColorSelected = 2130772048;
    public static final int tinyTextAppearance = 2130771974;
    public static final int titleFormat = 2130772036;
    public static final int topMenubarBackgroundDrawable = 2130772008;
    public static final int verticalMenubarDivider = 2130772015;
    public static final int verticalMenubarMinimumWidth = 2130772014;
    public static final int xlargeTextAppearance = 2130771972;
}
