/*
 * Declares the IDs of style and theme resources, applied with Activity.setTheme, a Context or view
 * style parameter, or a style attribute in layout XML. A style ID names a set of attribute values.
 * It is not the R$styleable array of the same name: R$style.MTheme (2131558431) is a theme, while
 * R$styleable.MTheme is the list of attribute IDs that theme may set, and the two serve different
 * calls.
 */
package com.zenrivio.resources;

public final class R$style {
    public static final int ActionBarButton = 2131558408;
    public static final int ActionBarStyle = 2131558430;
    public static final int ActionBarTitle = 2131558407;
    public static final int ActionBarWindowTitle = 2131558406;
    public static final int CheckBox = 2131558409;
    public static final int DarkListView = 2131558410;
    public static final int LightListView = 2131558411;
    /**
     * MTheme, MTheme_ActionBar, MTheme_ActionBar_Translucent, MTheme_NoTitleBar,
     * MTheme_NoTitleBar_Translucent and MDialogTheme are separate theme IDs, 2131558431 to
     * 2131558436.
     */
    public static final int MDialogTheme = 2131558436;
    public static final int MTheme = 2131558431;
    public static final int MTheme_ActionBar = 2131558432;
    public static final int MTheme_ActionBar_Translucent = 2131558433;
    public static final int MTheme_NoTitleBar = 2131558434;
    public static final int MTheme_NoTitleBar_Translucent = 2131558435;
    /**
     * The Preference styles share names with R$styleable.Preference and related arrays, but they
     * are style IDs, not attribute lists.
     */
    public static final int Preference = 2131558412;
    public static final int Preference_Category = 2131558413;
    public static final int Preference_Category_Help = 2131558414;
    public static final int Preference_CheckBoxPreference = 2131558416;
    public static final int Preference_DialogPreference = 2131558418;
    public static final int Preference_DialogPreference_EditTextPreference = 2131558420;
    public static final int Preference_DialogPreference_YesNoPreference = 2131558419;
    public static final int Preference_OnOffPreference = 2131558417;
    public static final int Preference_PreferenceScreen = 2131558415;
    public static final int PrimaryButton = 2131558421;
    public static final int PrimaryButtonCustomPadding = 2131558422;
    public static final int PrimaryButton_Large = 2131558424;
    public static final int PrimaryButton_Small = 2131558426;
    public static final int PrimaryButton_Tiny = 2131558428;
    public static final int SecondaryButton = 2131558423;
    public static final int SecondaryButton_Large = 2131558425;
    public static final int SecondaryButton_Small = 2131558427;
    public static final int SecondaryButton_Tiny = 2131558429;
    public static final int TextAppearance = 2131558400;
    public static final int TextAppearance_Large = 2131558401;
    public static final int TextAppearance_Medium = 2131558403;
    public static final int TextAppearance_Small = 2131558404;
    public static final int TextAppearance_Tiny = 2131558405;
    public static final int TextAppearance_XLarge = 2131558402;
    public static final int Transparent = 2131558437;
}
