/*
 * Holds 139 view and item identifiers ranging from 2131230720 to 2131230858. Unlike the drawable
 * and layout classes, values here do not follow name order: NoConnectionText, first by name, is
 * 2131230813, while activity holds the lowest value. View.findViewById and Activity.findViewById
 * search the inflated view tree for a view carrying the id and return null when none does. The
 * same name can appear in another resource class with a different value, so the class a reference
 * uses decides what it finds.
 */
package com.zenrivio.heartbleed;

public final class R$id {
    public static final int NoConnectionText = 2131230813;
    public static final int actionbar_divider = 2131230737;
    /**
     * actionbar_menugroup (2131230723) sits well below the consecutive run of home 2131230734,
     * title 2131230735, menubar 2131230736 and divider 2131230737.
     */
    public static final int actionbar_home = 2131230734;
    public static final int actionbar_menubar = 2131230736;
    public static final int actionbar_menugroup = 2131230723;
    public static final int actionbar_title = 2131230735;
    public static final int activity = 2131230720;
    public static final int alert_title = 2131230750;
    public static final int appName = 2131230780;
    public static final int appNameID = 2131230805;
    public static final int banner = 2131230843;
    public static final int bannerMessageBtn = 2131230792;
    public static final int bannerMessagelearnmore = 2131230793;
    public static final int banner_mainview = 2131230776;
    public static final int baseline = 2131230767;
    public static final int baseline2 = 2131230775;
    public static final int bottomBanner = 2131230808;
    /**
     * The layer ids form one run: topBannerLayer 2131230738, bottomBannerLayer 2131230739,
     * leftBannerLayer 2131230740, rightBannerLayer 2131230741, contentLayer 2131230742,
     * overlayLayer 2131230743 and topmostLayer 2131230744.
     */
    public static final int bottomBannerLayer = 2131230739;
    public static final int branding = 2131230844;
    public static final int btn_downloadMMS = 2131230797;
    public static final int btn_learnmore = 2131230798;
    public static final int btn_scan = 2131230796;
    public static final int btn_to_main_menu = 2131230840;
    /**
     * The dialog ids fill a single block from parentPanel 2131230746 to button_panel 2131230757.
     * After it, padding and button ids alternate: padding01 2131230758, button1 2131230759,
     * padding12 2131230760, button2 2131230761, padding23 2131230762, button3 2131230763,
     * padding34 2131230764.
     */
    public static final int button1 = 2131230759;
    public static final int button2 = 2131230761;
    public static final int button3 = 2131230763;
    public static final int button_panel = 2131230757;
    public static final int cleanIcon = 2131230788;
    public static final int close = 2131230768;
    public static final int coBrandingFragment = 2131230849;
    public static final int container = 2131230745;
    public static final int content = 2131230814;
    public static final int contentContainer = 2131230815;
    public static final int contentLayer = 2131230742;
    public static final int content_panel = 2131230752;
    public static final int custom = 2131230756;
    public static final int customPanel = 2131230755;
    public static final int edittext_container = 2131230830;
    public static final int empty = 2131230823;
    /**
     * The entry row ids are title 2131230769, summary 2131230770, entry 2131230771, next
     * 2131230772, notch 2131230773 and summaryPane 2131230774.
     */
    public static final int entry = 2131230771;
    public static final int eulaAggrement = 2131230846;
    public static final int eulaLayout = 2131230845;
    public static final int eulaTextView = 2131230848;
    public static final int eulatextLayout = 2131230847;
    public static final int handle = 2131230824;
    public static final int headerlayout = 2131230790;
    public static final int helpWebView = 2131230799;
    public static final int holder = 2131230765;
    public static final int icon = 2131230749;
    public static final int imageId = 2131230803;
    public static final int indicator = 2131230766;
    public static final int infoHeader = 2131230784;
    public static final int infodescription = 2131230785;
    public static final int internalEmpty = 2131230802;
    public static final int issueinfo = 2131230783;
    public static final int leftBannerLayer = 2131230740;
    public static final int linearLayout_1 = 2131230787;
    public static final int linearlayout = 2131230779;
    public static final int listContainer = 2131230801;
    public static final int listitemlayout = 2131230804;
    public static final int mainPane = 2131230729;
    public static final int mainPaneScroll = 2131230810;
    public static final int mainTask = 2131230811;
    /**
     * Each main_menu id is one below its menu counterpart: about 2131230806/2131230807, help
     * 2131230832/2131230833, settings 2131230834/2131230835 and tutorial 2131230836/2131230837.
     * menu_notifications (2131230858) has no main_menu partner.
     */
    public static final int main_menu_about = 2131230806;
    public static final int main_menu_help = 2131230832;
    public static final int main_menu_settings = 2131230834;
    public static final int main_menu_tutorial = 2131230836;
    public static final int menu_about = 2131230807;
    public static final int menu_help = 2131230833;
    /**
     * The integer and string classes also have a menu_notifications field, holding 2131427330 and
     * 2131165211 there against 2131230858 here. The three are not interchangeable.
     */
    public static final int menu_notifications = 2131230858;
    public static final int menu_settings = 2131230835;
    public static final int menu_tutorial = 2131230837;
    public static final int menubar = 2131230726;
    public static final int menubarDecor = 2131230725;
    public static final int menubar_menugroup = 2131230724;
    public static final int message = 2131230754;
    public static final int mmcLayoutView = 2131230812;
    public static final int nested = 2131230722;
    public static final int next = 2131230772;
    public static final int notch = 2131230773;
    /**
     * notifications_container 2131230817, notifications_header 2131230818 and notifications
     * 2131230819 are followed by the recommendations block: container 2131230820, header
     * 2131230821 and recommendations 2131230822.
     */
    public static final int notifications = 2131230819;
    public static final int notifications_container = 2131230817;
    public static final int notifications_header = 2131230818;
    public static final int overlayLayer = 2131230743;
    public static final int padding01 = 2131230758;
    public static final int padding12 = 2131230760;
    public static final int padding23 = 2131230762;
    public static final int padding34 = 2131230764;
    public static final int pageBottom = 2131230827;
    public static final int pageNotch = 2131230826;
    public static final int pageSummary = 2131230829;
    public static final int pageTitle = 2131230828;
    public static final int pageTop = 2131230825;
    public static final int paneEntries = 2131230733;
    public static final int paneMenus = 2131230732;
    public static final int parallel = 2131230721;
    public static final int parentPanel = 2131230746;
    public static final int percentDone = 2131230781;
    public static final int postboard = 2131230809;
    public static final int preferences = 2131230728;
    public static final int premium_label = 2131230831;
    public static final int progressContainer = 2131230800;
    public static final int recommendations = 2131230822;
    public static final int recommendations_container = 2131230820;
    public static final int recommendations_header = 2131230821;
    public static final int rightBannerLayer = 2131230741;
    public static final int riskbanner = 2131230791;
    /**
     * The scan screen ids cluster between 2131230776 and 2131230798. Examples are scanning
     * 2131230777, scanprogress 2131230778, scan_again_btn 2131230786, scanResultlist 2131230794
     * and btn_scan 2131230796.
     */
    public static final int scanResultlist = 2131230794;
    public static final int scan_again_btn = 2131230786;
    public static final int scan_clean = 2131230789;
    public static final int scanning = 2131230777;
    public static final int scannowLayout = 2131230795;
    public static final int scanprogress = 2131230778;
    public static final int scroll_view = 2131230753;
    public static final int security_report_entries = 2131230839;
    public static final int slider = 2131230727;
    public static final int sp_header = 2131230838;
    public static final int splash_flow_legal = 2131230842;
    public static final int splash_flow_sync = 2131230841;
    public static final int subPane = 2131230730;
    public static final int summary = 2131230770;
    public static final int summaryPane = 2131230774;
    public static final int suspend = 2131230816;
    public static final int taskFragment = 2131230850;
    public static final int title = 2131230769;
    public static final int titleDivider = 2131230854;
    public static final int title_divider = 2131230751;
    public static final int title_panel = 2131230747;
    public static final int title_template = 2131230748;
    public static final int toast_text = 2131230851;
    public static final int topBannerLayer = 2131230738;
    public static final int topmostLayer = 2131230744;
    public static final int tv_title = 2131230852;
    public static final int twoPaneIndicator = 2131230731;
    public static final int watermark = 2131230782;
    /**
     * The EULA dialog ids run ws_eula_title 2131230853, titleDivider 2131230854, ws_eula_text
     * 2131230855, positive button 2131230856 and negative button 2131230857. titleDivider and
     * title_divider (2131230751) are different ids despite the similar names.
     */
    public static final int ws_eula_negative_btn = 2131230857;
    public static final int ws_eula_positive_btn = 2131230856;
    public static final int ws_eula_text = 2131230855;
    public static final int ws_eula_title = 2131230853;
}
