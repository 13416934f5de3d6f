/*
 * Static helpers for an Android app that read telephony, SIM, network, package and screen facts
 * and turn them into strings or flags for the rest of the program. Lookup tables keyed by mobile
 * country code (MCC) are filled in the static initializer or lazily on first use. getMCC feeds
 * those tables by reading the network operator, then the IMSI, then the default locale.
 * getCurrentIMSI is the central SIM reader: isSIMReady, getMCC, verifyIsCDMAPhoneAndWithoutSim and
 * both SimState methods go through it, and it records in StateManager whether a full-length IMSI
 * has been seen. Configuration comes from ConfigManager and persistent device state from
 * StateManager, while the static receiver fields and flags hold process-wide state between the
 * register and deregister calls.
 */
package com.ixsarix.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.NameValues;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.managers.DeviceManager;
import com.ixsarix.network.SMSManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.json.JSONObject;

public class CommonPhoneUtils {

    /**
     * Package name looked up by isUninstallerAppInstalled and getUPACommunicationProtocol; that
     * package's version name decides whether sendDatatToUPA broadcasts anything.
     */
    public static final String UNINSTALL_PROTECTION_PACKAGE = "com.quavevex.uninstall_listener";

    public static final String MASTER_PIN = "spin:";

    /**
     * Maps an MCC to the dialling code returned by getCountryCode and getCountryCodeFromMCC. It is
     * allocated in the static block but filled only by initCountryCodes, once mapsInitialized is
     * set.
     */
    private static HashMap<String, String> countryCodesByMcc;

    /**
     * Keys are either a three-digit MCC or an MCC followed by the MNC with its leading zeros
     * removed, as built in getInternationalPrefix. The longer key is tried first.
     */
    private static HashMap<String, String> internationalPrefixByMcc;

    /**
     * Only MCCs present here make getLocalPrefix return the stored prefix. For any other MCC,
     * getLocalPrefix returns the number itself with a plus sign.
     */
    private static HashMap<String, String> localPrefixByMcc;

    /**
     * Filled by initLocaleMccs. Lookups use Locale.equals, so a locale matches only when its
     * language, country and variant all agree with one of the stored constants.
     */
    private static HashMap<Locale, String> mccByLocale;

    /**
     * Built on the first call to InitMCCToSOSNumber and kept for the life of the process.
     */
    private static HashMap<String, String> sosNumbersByMcc = null;

    /**
     * Built on the first call to getISOCountryCode and kept for the life of the process.
     */
    private static HashMap<String, String> isoCountryByMcc = null;

    /**
     * Process-wide flags with no persistence, so both are false again after every process restart;
     * within the class they are read and written only through their accessor pairs.
     */
    private static boolean uninstallAppSet = false;
    private static boolean appUninstalling = false;

    /**
     * Set by registerScreenOnAndStartMonitoringService and cleared by
     * deRegisterScreenOnAndStartMonitoringService. A non-null value means a registration is live,
     * and it blocks a second registration.
     */
    static BroadcastReceiver screenOnReceiver = null;
    /**
     * Lists consulted by isTablet. A device is classed as a phone when both its manufacturer and
     * its model appear in the phone lists, and as a tablet when both appear in the tablet lists.
     * Manufacturer entries must be lower case too, because isTablet lower-cases both values before
     * calling contains.
     */
    static ArrayList<String> phoneModels = new ArrayList<String>();
    static ArrayList<String> phoneManufacturers = new ArrayList<String>();
    static ArrayList<String> tabletModels = new ArrayList<String>();
    static ArrayList<String> tabletManufacturers = new ArrayList<String>();
    /**
     * Guards the lazy fill of countryCodesByMcc and mccByLocale. It is set to true before the maps
     * are filled and is checked by getCountryCode, getCountryCodeFromMCC and getMCCFromLocale.
     */
    private static boolean mapsInitialized;
    /**
     * Non-null once registerBatteryMonitoringListener has run. batteryLevel starts at -1 when the
     * class loads and is set back to -1 at each registration.
     */
    static BroadcastReceiver batteryReceiver;
    static int batteryLevel = -1;
    /**
     * Built lazily by isLegalRequirementOnForMugshot, the first time the config flag is on.
     */
    private static Set<String> legalRequirementMccs = null;
    static {
        // Fills the tables that need no lazy step: the two prefix maps and the device model lists.
        // Example of a combined key: MCC "450" with MNC "08" trims to "8", giving "4508", which
        // maps to "002".
        countryCodesByMcc = new HashMap<String, String>();
        internationalPrefixByMcc = new HashMap<String, String>();
        localPrefixByMcc = new HashMap<String, String>();
        mccByLocale = new HashMap<Locale, String>();
        internationalPrefixByMcc.put("310", "011");
        internationalPrefixByMcc.put("311", "011");
        internationalPrefixByMcc.put("316", "011");
        internationalPrefixByMcc.put("890", "011");
        internationalPrefixByMcc.put("200", "011");
        internationalPrefixByMcc.put("302", "011");
        internationalPrefixByMcc.put("4503", "001");
        internationalPrefixByMcc.put("4504", "00700");
        internationalPrefixByMcc.put("4505", "001");
        internationalPrefixByMcc.put("4506", "00700");
        internationalPrefixByMcc.put("4508", "002");
        internationalPrefixByMcc.put("4603", "00");
        internationalPrefixByMcc.put("4605", "00");
        localPrefixByMcc.put("310", "");
        localPrefixByMcc.put("311", "");
        localPrefixByMcc.put("316", "");
        localPrefixByMcc.put("890", "");
        localPrefixByMcc.put("200", "");
        localPrefixByMcc.put("302", "");
        phoneManufacturers.add("samsung");
        phoneManufacturers.add("fih");
        phoneManufacturers.add("sony");
        phoneModels.add("gt-n7000");
        phoneModels.add("sch-i898");
        phoneModels.add("sgh-i717");
        phoneModels.add("samsung-sgh-i717");
        phoneModels.add("gt-7000");
        phoneModels.add("gt-i9220");
        phoneModels.add("sch-i889");
        phoneModels.add("x900");
        phoneModels.add("c6833");
        tabletManufacturers.add("unknown");
        // Lower case, since model names are compared in lower case
        tabletModels.add("ubislate7ci");
        tabletModels.add("ubislate7c+");
        tabletModels.add("ubislate7cz");
    }

    /**
     * Returns a semicolon-separated list that always starts with "911;112"; when the MCC is in the
     * table, its entry is appended. Example: "262" gives "911;112;110", while an unknown or null
     * MCC gives just "911;112". The table is built once, on the first call, whatever the argument.
     */
    public static String InitMCCToSOSNumber(String aMCC) {
        if (null == sosNumbersByMcc) {
            sosNumbersByMcc = new HashMap<String, String>();
            sosNumbersByMcc.put("289", "995");
            sosNumbersByMcc.put("412", "119;102");
            sosNumbersByMcc.put("276", "127;128;129");
            sosNumbersByMcc.put("603", "17;14");
            sosNumbersByMcc.put("213", "118;110");
            sosNumbersByMcc.put("631", "118;110");
            sosNumbersByMcc.put("344", "999");
            sosNumbersByMcc.put("722", "100;101;107");
            sosNumbersByMcc.put("283", "103");
            sosNumbersByMcc.put("505", "000");
            sosNumbersByMcc.put("232", "122");
            sosNumbersByMcc.put("400", "01;02;03");
            sosNumbersByMcc.put("426", "999");
            sosNumbersByMcc.put("470", "199;9555555;8665513");
            sosNumbersByMcc.put("342", "511;311;211");
            sosNumbersByMcc.put("257", "101;102;103");
            sosNumbersByMcc.put("206", "101;100;110;106");
            sosNumbersByMcc.put("402", "110;113");
            sosNumbersByMcc.put("736", "110;118");
            sosNumbersByMcc.put("218", "122;123;124");
            sosNumbersByMcc.put("652", "997");
            sosNumbersByMcc.put("724", "190;192;193");
            sosNumbersByMcc.put("348", "999");
            sosNumbersByMcc.put("528", "991;993;995");
            sosNumbersByMcc.put("284", "150;160;166");
            sosNumbersByMcc.put("642", "117;118");
            sosNumbersByMcc.put("456", "119;118;117");
            sosNumbersByMcc.put("625", "130;131;132");
            sosNumbersByMcc.put("622", "17;18");
            sosNumbersByMcc.put("730", "131;132;130");
            sosNumbersByMcc.put("460", "120;119;110");
            sosNumbersByMcc.put("732", "123");
            sosNumbersByMcc.put("548", "996;998;999");
            sosNumbersByMcc.put("612", "110;111;170;180");
            sosNumbersByMcc.put("219", "94;93;92");
            sosNumbersByMcc.put("368", "26811");
            sosNumbersByMcc.put("230", "158;150;155");
            sosNumbersByMcc.put("238", "114");
            sosNumbersByMcc.put("638", "351351;18;17");
            sosNumbersByMcc.put("366", "999");
            sosNumbersByMcc.put("740", "131;101");
            sosNumbersByMcc.put("602", "123;180");
            sosNumbersByMcc.put("248", "110");
            sosNumbersByMcc.put("636", "91;92;93");
            sosNumbersByMcc.put("542", "9170");
            sosNumbersByMcc.put("208", "15;18;17");
            sosNumbersByMcc.put("742", "15;18;17");
            sosNumbersByMcc.put("547", "15;18;17");
            sosNumbersByMcc.put("628", "13001399;18;1730");
            sosNumbersByMcc.put("607", "16;17;18");
            sosNumbersByMcc.put("282", "022");
            sosNumbersByMcc.put("262", "110");
            sosNumbersByMcc.put("620", "191;192;193");
            sosNumbersByMcc.put("266", "190;199");
            sosNumbersByMcc.put("202", "100;166;199;1591;108;109;171;197");
            sosNumbersByMcc.put("340", "0590820059;0590897717;0590913939");
            sosNumbersByMcc.put("535", "912;913");
            sosNumbersByMcc.put("704", "125;128;122;123;110;120");
            sosNumbersByMcc.put("738", "912;913");
            sosNumbersByMcc.put("372", "114;118");
            sosNumbersByMcc.put("708", "119;198;195");
            sosNumbersByMcc.put("454", "999");
            sosNumbersByMcc.put("216", "104;105;107");
            sosNumbersByMcc.put("404", "100;101;102");
            sosNumbersByMcc.put("405", "100;101;102");
            sosNumbersByMcc.put("510", "110;113;118;119");
            sosNumbersByMcc.put("432", "110;115;125");
            sosNumbersByMcc.put("418", "110;115;125");
            sosNumbersByMcc.put("272", "999");
            sosNumbersByMcc.put("425", "100;101;102");
            sosNumbersByMcc.put("222", "113;115;118");
            sosNumbersByMcc.put("338", "110;119");
            sosNumbersByMcc.put("441", "110;119");
            sosNumbersByMcc.put("440", "110;119");
            sosNumbersByMcc.put("416", "191;192;193");
            sosNumbersByMcc.put("401", "03");
            sosNumbersByMcc.put("639", "999");
            sosNumbersByMcc.put("545", "994");
            sosNumbersByMcc.put("467", "119");
            sosNumbersByMcc.put("450", "119;111;113;182;114");
            sosNumbersByMcc.put("437", "103");
            sosNumbersByMcc.put("457", "195;212703;191");
            sosNumbersByMcc.put("247", "01;02;03");
            sosNumbersByMcc.put("415", "140;175;125;999");
            sosNumbersByMcc.put("651", "121;122;123;124");
            sosNumbersByMcc.put("606", "193");
            sosNumbersByMcc.put("295", "177;144");
            sosNumbersByMcc.put("246", "102;103;101");
            sosNumbersByMcc.put("270", "113");
            sosNumbersByMcc.put("455", "318;999");
            sosNumbersByMcc.put("294", "194;193;192");
            sosNumbersByMcc.put("646", "117;118");
            sosNumbersByMcc.put("650", "997;998;999");
            sosNumbersByMcc.put("502", "999;994");
            sosNumbersByMcc.put("472", "102;119;999");
            sosNumbersByMcc.put("610", "15;17;18");
            sosNumbersByMcc.put("551", "625;4111;8666");
            sosNumbersByMcc.put("609", "117;118");
            sosNumbersByMcc.put("617", "999;114;115");
            sosNumbersByMcc.put("334", "065;066;068");
            sosNumbersByMcc.put("259", "901;902;903");
            sosNumbersByMcc.put("212", "17;15;18;115");
            sosNumbersByMcc.put("428", "101;102;103");
            sosNumbersByMcc.put("297", "94");
            sosNumbersByMcc.put("354", "999");
            sosNumbersByMcc.put("604", "15;19");
            sosNumbersByMcc.put("643", "117;198;119");
            sosNumbersByMcc.put("414", "191;199");
            sosNumbersByMcc.put("649", "2032276;2032270;1011");
            sosNumbersByMcc.put("429", "100;101;103");
            sosNumbersByMcc.put("546", "17;18");
            sosNumbersByMcc.put("530", "111");
            sosNumbersByMcc.put("710", "115;118;128");
            sosNumbersByMcc.put("621", "199");
            sosNumbersByMcc.put("242", "110;113");
            sosNumbersByMcc.put("422", "999");
            sosNumbersByMcc.put("410", "115;16;15;1122");
            sosNumbersByMcc.put("423", "100;101");
            sosNumbersByMcc.put("537", "110;000");
            sosNumbersByMcc.put("716", "116");
            sosNumbersByMcc.put("515", "117");
            sosNumbersByMcc.put("260", "999;998;997");
            sosNumbersByMcc.put("268", "117");
            sosNumbersByMcc.put("427", "999");
            sosNumbersByMcc.put("647", "15;18;17");
            sosNumbersByMcc.put("226", "955;961;981;983");
            sosNumbersByMcc.put("308", "17;15;18");
            sosNumbersByMcc.put("292", "113;115;118");
            sosNumbersByMcc.put("420", "997;998;999");
            sosNumbersByMcc.put("633", "999");
            sosNumbersByMcc.put("619", "999;019");
            sosNumbersByMcc.put("525", "995;999");
            sosNumbersByMcc.put("231", "150;155;158");
            sosNumbersByMcc.put("293", "113");
            sosNumbersByMcc.put("540", "999");
            sosNumbersByMcc.put("655", "10177;10111");
            sosNumbersByMcc.put("413", "110;111;118;119");
            sosNumbersByMcc.put("746", "115");
            sosNumbersByMcc.put("653", "999");
            sosNumbersByMcc.put("228", "114;118;117");
            sosNumbersByMcc.put("466", "110;119");
            sosNumbersByMcc.put("436", "03");
            sosNumbersByMcc.put("640", "999");
            sosNumbersByMcc.put("520", "1669;199;191");
            sosNumbersByMcc.put("615", "101");
            sosNumbersByMcc.put("374", "990;999");
            sosNumbersByMcc.put("605", "190;197;198");
            sosNumbersByMcc.put("286", "110;155");
            sosNumbersByMcc.put("438", "03");
            sosNumbersByMcc.put("376", "999");
            sosNumbersByMcc.put("641", "999");
            sosNumbersByMcc.put("255", "102;103;101;104");
            sosNumbersByMcc.put("424", "998;999");
            sosNumbersByMcc.put("430", "158;155;150;156");
            sosNumbersByMcc.put("235", "999");
            sosNumbersByMcc.put("234", "999");
            sosNumbersByMcc.put("434", "03");
            sosNumbersByMcc.put("734", "171");
            sosNumbersByMcc.put("452", "115;114;113");
            sosNumbersByMcc.put("421", "191;194");
            sosNumbersByMcc.put("645", "991;993;999");
            sosNumbersByMcc.put("648", "994;993;995;999");
        }
        String toRet = sosNumbersByMcc.get(aMCC);
        if (null == toRet) {
            toRet = "911;112";
        } else {
            toRet = "911;112;" + toRet;
        }
        return toRet;
    }

    /**
     * Compares Build.MANUFACTURER with a fixed vendor name, ignoring case.
     */
    public static boolean IsAmazonDevice() {
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("amazon")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the raw TelephonyManager SIM state. The SimState methods use it to tell PIN-locked
     * and absent SIMs apart before any IMSI is read.
     */
    private static int getSimState(Context aContext) {
        return ((TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
    }

    /**
     * Called once, guarded by mapsInitialized. Several MCCs share a dialling code: "310" through
     * "316" all map to "1", and "234" and "235" both map to "44".
     */
    private static void initCountryCodes() {
        countryCodesByMcc.put("289", "995");
        countryCodesByMcc.put("412", "93");
        countryCodesByMcc.put("276", "355");
        countryCodesByMcc.put("603", "213");
        countryCodesByMcc.put("544", "1684");
        countryCodesByMcc.put("213", "376");
        countryCodesByMcc.put("631", "244");
        countryCodesByMcc.put("365", "1264");
        countryCodesByMcc.put("344", "1268");
        countryCodesByMcc.put("722", "54");
        countryCodesByMcc.put("283", "374");
        countryCodesByMcc.put("363", "297");
        countryCodesByMcc.put("505", "61");
        countryCodesByMcc.put("232", "43");
        countryCodesByMcc.put("400", "994");
        countryCodesByMcc.put("364", "1242");
        countryCodesByMcc.put("426", "973");
        countryCodesByMcc.put("470", "880");
        countryCodesByMcc.put("342", "1246");
        countryCodesByMcc.put("257", "375");
        countryCodesByMcc.put("206", "32");
        countryCodesByMcc.put("702", "501");
        countryCodesByMcc.put("616", "229");
        countryCodesByMcc.put("350", "1441");
        countryCodesByMcc.put("402", "975");
        countryCodesByMcc.put("736", "591");
        countryCodesByMcc.put("218", "387");
        countryCodesByMcc.put("652", "267");
        countryCodesByMcc.put("724", "55");
        countryCodesByMcc.put("348", "1284");
        countryCodesByMcc.put("528", "673");
        countryCodesByMcc.put("284", "359");
        countryCodesByMcc.put("613", "226");
        countryCodesByMcc.put("642", "257");
        countryCodesByMcc.put("456", "855");
        countryCodesByMcc.put("624", "237");
        countryCodesByMcc.put("302", "1");
        countryCodesByMcc.put("625", "238");
        countryCodesByMcc.put("346", "1345");
        countryCodesByMcc.put("623", "236");
        countryCodesByMcc.put("622", "235");
        countryCodesByMcc.put("730", "56");
        countryCodesByMcc.put("460", "86");
        countryCodesByMcc.put("732", "57");
        countryCodesByMcc.put("654", "269");
        countryCodesByMcc.put("629", "242");
        countryCodesByMcc.put("548", "682");
        countryCodesByMcc.put("712", "506");
        countryCodesByMcc.put("612", "225");
        countryCodesByMcc.put("219", "385");
        countryCodesByMcc.put("368", "53");
        countryCodesByMcc.put("280", "357");
        countryCodesByMcc.put("230", "420");
        countryCodesByMcc.put("630", "243");
        countryCodesByMcc.put("238", "45");
        countryCodesByMcc.put("638", "253");
        countryCodesByMcc.put("366", "1767");
        countryCodesByMcc.put("370", "1809");
        countryCodesByMcc.put("514", "670");
        countryCodesByMcc.put("740", "593");
        countryCodesByMcc.put("602", "20");
        countryCodesByMcc.put("706", "503");
        countryCodesByMcc.put("627", "240");
        countryCodesByMcc.put("657", "291");
        countryCodesByMcc.put("248", "372");
        countryCodesByMcc.put("636", "251");
        countryCodesByMcc.put("288", "298");
        countryCodesByMcc.put("542", "679");
        countryCodesByMcc.put("244", "358");
        countryCodesByMcc.put("208", "33");
        countryCodesByMcc.put("742", "594");
        countryCodesByMcc.put("547", "689");
        countryCodesByMcc.put("628", "241");
        countryCodesByMcc.put("607", "220");
        countryCodesByMcc.put("282", "995");
        countryCodesByMcc.put("262", "49");
        countryCodesByMcc.put("620", "233");
        countryCodesByMcc.put("266", "350");
        countryCodesByMcc.put("202", "30");
        countryCodesByMcc.put("290", "299");
        countryCodesByMcc.put("352", "1473");
        countryCodesByMcc.put("340", "590");
        countryCodesByMcc.put("535", "1671");
        countryCodesByMcc.put("704", "502");
        countryCodesByMcc.put("611", "594");
        countryCodesByMcc.put("632", "245");
        countryCodesByMcc.put("738", "592");
        countryCodesByMcc.put("372", "509");
        countryCodesByMcc.put("708", "504");
        countryCodesByMcc.put("454", "852");
        countryCodesByMcc.put("216", "36");
        countryCodesByMcc.put("274", "354");
        countryCodesByMcc.put("404", "91");
        countryCodesByMcc.put("405", "91");
        countryCodesByMcc.put("510", "62");
        countryCodesByMcc.put("432", "98");
        countryCodesByMcc.put("418", "964");
        countryCodesByMcc.put("272", "353");
        countryCodesByMcc.put("425", "972");
        countryCodesByMcc.put("222", "39");
        countryCodesByMcc.put("338", "1876");
        countryCodesByMcc.put("441", "81");
        countryCodesByMcc.put("440", "81");
        countryCodesByMcc.put("416", "962");
        countryCodesByMcc.put("401", "7");
        countryCodesByMcc.put("639", "254");
        countryCodesByMcc.put("545", "686");
        countryCodesByMcc.put("467", "850");
        countryCodesByMcc.put("450", "82");
        countryCodesByMcc.put("419", "965");
        countryCodesByMcc.put("437", "996");
        countryCodesByMcc.put("457", "856");
        countryCodesByMcc.put("247", "371");
        countryCodesByMcc.put("415", "961");
        countryCodesByMcc.put("651", "266");
        countryCodesByMcc.put("618", "231");
        countryCodesByMcc.put("606", "218");
        countryCodesByMcc.put("295", "423");
        countryCodesByMcc.put("246", "370");
        countryCodesByMcc.put("270", "352");
        countryCodesByMcc.put("455", "853");
        countryCodesByMcc.put("294", "389");
        countryCodesByMcc.put("646", "261");
        countryCodesByMcc.put("650", "265");
        countryCodesByMcc.put("502", "60");
        countryCodesByMcc.put("472", "960");
        countryCodesByMcc.put("610", "223");
        countryCodesByMcc.put("278", "356");
        countryCodesByMcc.put("551", "692");
        countryCodesByMcc.put("534", "1670");
        countryCodesByMcc.put("609", "222");
        countryCodesByMcc.put("617", "230");
        countryCodesByMcc.put("334", "52");
        countryCodesByMcc.put("550", "691");
        countryCodesByMcc.put("259", "373");
        countryCodesByMcc.put("212", "377");
        countryCodesByMcc.put("428", "976");
        countryCodesByMcc.put("297", "382");
        countryCodesByMcc.put("354", "1664");
        countryCodesByMcc.put("604", "212");
        countryCodesByMcc.put("643", "258");
        countryCodesByMcc.put("414", "95");
        countryCodesByMcc.put("649", "264");
        countryCodesByMcc.put("536", "674");
        countryCodesByMcc.put("429", "977");
        countryCodesByMcc.put("204", "31");
        countryCodesByMcc.put("362", "599");
        countryCodesByMcc.put("546", "687");
        countryCodesByMcc.put("530", "64");
        countryCodesByMcc.put("710", "505");
        countryCodesByMcc.put("614", "227");
        countryCodesByMcc.put("621", "234");
        countryCodesByMcc.put("242", "47");
        countryCodesByMcc.put("422", "968");
        countryCodesByMcc.put("410", "92");
        countryCodesByMcc.put("552", "680");
        countryCodesByMcc.put("423", "970");
        countryCodesByMcc.put("714", "507");
        countryCodesByMcc.put("537", "675");
        countryCodesByMcc.put("744", "595");
        countryCodesByMcc.put("716", "51");
        countryCodesByMcc.put("515", "63");
        countryCodesByMcc.put("260", "48");
        countryCodesByMcc.put("268", "351");
        countryCodesByMcc.put("330", "1787");
        countryCodesByMcc.put("427", "974");
        countryCodesByMcc.put("647", "262");
        countryCodesByMcc.put("226", "40");
        countryCodesByMcc.put("250", "7");
        countryCodesByMcc.put("635", "250");
        countryCodesByMcc.put("356", "1869");
        countryCodesByMcc.put("358", "1758");
        countryCodesByMcc.put("308", "508");
        countryCodesByMcc.put("360", "1784");
        countryCodesByMcc.put("549", "685");
        countryCodesByMcc.put("292", "378");
        countryCodesByMcc.put("626", "239");
        countryCodesByMcc.put("420", "966");
        countryCodesByMcc.put("608", "221");
        countryCodesByMcc.put("220", "381");
        countryCodesByMcc.put("633", "248");
        countryCodesByMcc.put("619", "232");
        countryCodesByMcc.put("525", "65");
        countryCodesByMcc.put("231", "421");
        countryCodesByMcc.put("293", "386");
        countryCodesByMcc.put("540", "677");
        countryCodesByMcc.put("637", "252");
        countryCodesByMcc.put("655", "27");
        countryCodesByMcc.put("214", "34");
        countryCodesByMcc.put("413", "94");
        countryCodesByMcc.put("634", "249");
        countryCodesByMcc.put("746", "597");
        countryCodesByMcc.put("653", "268");
        countryCodesByMcc.put("240", "46");
        countryCodesByMcc.put("228", "41");
        countryCodesByMcc.put("417", "963");
        countryCodesByMcc.put("466", "886");
        countryCodesByMcc.put("436", "992");
        countryCodesByMcc.put("640", "255");
        countryCodesByMcc.put("520", "66");
        countryCodesByMcc.put("615", "228");
        countryCodesByMcc.put("539", "676");
        countryCodesByMcc.put("374", "1868");
        countryCodesByMcc.put("605", "216");
        countryCodesByMcc.put("286", "90");
        countryCodesByMcc.put("438", "993");
        countryCodesByMcc.put("376", "1649");
        countryCodesByMcc.put("641", "256");
        countryCodesByMcc.put("255", "380");
        countryCodesByMcc.put("424", "971");
        countryCodesByMcc.put("430", "971");
        countryCodesByMcc.put("431", "971");
        countryCodesByMcc.put("235", "44");
        countryCodesByMcc.put("234", "44");
        countryCodesByMcc.put("310", "1");
        countryCodesByMcc.put("311", "1");
        countryCodesByMcc.put("312", "1");
        countryCodesByMcc.put("313", "1");
        countryCodesByMcc.put("314", "1");
        countryCodesByMcc.put("315", "1");
        countryCodesByMcc.put("316", "1");
        countryCodesByMcc.put("332", "1340");
        countryCodesByMcc.put("748", "598");
        countryCodesByMcc.put("434", "998");
        countryCodesByMcc.put("541", "678");
        countryCodesByMcc.put("225", "39");
        countryCodesByMcc.put("734", "58");
        countryCodesByMcc.put("452", "84");
        countryCodesByMcc.put("543", "681");
        countryCodesByMcc.put("421", "967");
        countryCodesByMcc.put("645", "260");
        countryCodesByMcc.put("648", "263");
    }

    /**
     * Locale.ENGLISH carries no country, so plain "en" maps to "310", just as Locale.US does. Any
     * locale not listed gets the "310" default from getMCCFromLocale.
     */
    private static void initLocaleMccs() {
        mccByLocale.put(Locale.CANADA, "302");
        mccByLocale.put(Locale.CANADA_FRENCH, "302");
        mccByLocale.put(Locale.CHINA, "460");
        mccByLocale.put(Locale.CHINESE, "460");
        mccByLocale.put(Locale.ENGLISH, "310");
        mccByLocale.put(Locale.FRANCE, "208");
        mccByLocale.put(Locale.FRENCH, "208");
        mccByLocale.put(Locale.GERMAN, "262");
        mccByLocale.put(Locale.GERMANY, "262");
        mccByLocale.put(Locale.ITALIAN, "222");
        mccByLocale.put(Locale.ITALY, "222");
        mccByLocale.put(Locale.JAPAN, "441");
        mccByLocale.put(Locale.JAPANESE, "441");
        mccByLocale.put(Locale.KOREA, "450");
        mccByLocale.put(Locale.KOREAN, "450");
        mccByLocale.put(Locale.PRC, "455");
        mccByLocale.put(Locale.SIMPLIFIED_CHINESE, "460");
        mccByLocale.put(Locale.TAIWAN, "466");
        mccByLocale.put(Locale.TRADITIONAL_CHINESE, "466");
        mccByLocale.put(Locale.UK, "235");
        mccByLocale.put(Locale.US, "310");
    }

    /**
     * Undoes registerScreenOnAndStartMonitoringService unless DeviceManager reports the admin as
     * enabled; in that case nothing is stopped or unregistered. The boolean decides whether the
     * monitoring service is stopped, while the screen-on receiver is removed whenever one is held.
     */
    public static void deRegisterScreenOnAndStartMonitoringService(Context aContext, boolean startService) {
        if (DeviceManager.getInstance(aContext).isWSAdminEnabled() == true) {
            Tracer.d("PhoneUtils", "can't deregister device admin is enabled");
        } else {
            if (startService) {
                aContext.stopService(QuaveVexIntents.MONITORING_SERVICE.getIntentObj(aContext));
            }
            if (screenOnReceiver != null) {
                Tracer.d("PhoneUtils", "de register receiver");
                // Android requires unregisterReceiver on the same Context that registered the
                // receiver. Clearing the field afterwards lets a later register call create a
                // fresh receiver.
                aContext.unregisterReceiver(screenOnReceiver);
                screenOnReceiver = null;
            }
        }
    }

    /**
     * Works in two passes: a bulk delete of everything behind the URI, then a per-row delete for
     * whatever the query still returns. In the second pass, the value of the single projected
     * column is appended to uriSms as a path segment, so each delete targets uriSms/<value>.
     * Exceptions from either kind of delete are swallowed, and the method does not report how many
     * rows remain.
     */
    public static void deleteAllFromURI(Context appContext, Uri uriSms, String aTimeStampField) {
        try {
            int rowsDeleted = appContext.getContentResolver().delete(uriSms, null, null);
            Tracer.d("PhoneUtils", "URI:" + uriSms.toString() + "rowsDeleted from batch delete = " + rowsDeleted);
        } catch (Exception exc) {

        }

        // Also delete the records one at a time
        Cursor curs = appContext.getContentResolver().query(uriSms, new String[] { aTimeStampField }, null, null, null);
        if (curs != null) {
            Tracer.d("PhoneUtils", "Read " + Integer.toString(curs.getCount()) + " count with "
                    + Integer.toString(curs.getColumnCount()) + " columns)");
            int totalDel = 0;
            // On an empty cursor, isAfterLast is true straight after moveToFirst, so the loop body
            // never runs and totalDel stays 0.
            curs.moveToFirst();
            while (!curs.isAfterLast()) {
                try {
                    // A failure on one row is caught inside the loop, so moveToNext still runs and
                    // the remaining rows are tried.
                    String msgId = curs.getString(0);
                    Uri smsDelUri = Uri.withAppendedPath(uriSms, msgId);
                    int rowsDel = appContext.getContentResolver().delete(smsDelUri, null, null);
                    totalDel += rowsDel;
                } catch (Exception exc) {
                    // just ignore the exception
                }

                curs.moveToNext();
            }
            Tracer.d("PhoneUtils", "No of individual delete = " + totalDel);
            curs.close();
        }
    }

    /** Deletes the contents of a directory recursively,
     * keeping files whose names start with MMSBrandingID.
     * **/
    public static void deleteDirectoryRecursively(File dir) {

        // A null directory, or a null array from listFiles, ends the call without deleting
        // anything.
        if (dir != null) {
            final File[] files = dir.listFiles();
            if (files != null) {
                for (final File file : files) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            // Recursing first empties the subdirectory, because File.delete
                            // removes only empty directories. A subdirectory that still holds a
                            // kept MMSBrandingID file therefore survives.
                            deleteDirectoryRecursively(file);
                            // delete the directory after all files and folders
                            // deleted
                            file.delete();
                        } else {
                            // The prefix test looks only at the file name, at every depth, so kept
                            // files can sit anywhere in the tree.
                            if (!file.getName().startsWith("MMSBrandingID")) {
                                file.delete();
                            }
                        }
                    }
                } // for
            } // if
        }
    }

    /**
     * Fetches the line number from a header-enrichment URL held in resources, but only while the
     * active network is a connected mobile network. Returns null when not on mobile data or when
     * the URL is empty, "" when the request, the JSON parse or validation fails, and otherwise a
     * plus-prefixed number that passed isValidNumber. Example: the reply {"msisdn":"15551234567"}
     * becomes "+15551234567", 12 characters, which is valid.
     */
    public static String fetchMSISDN(Context aContext) {
        String lMsisdn = null;
        if (true == isConnectedMobile(aContext)) {
            String lHeaderEnrichURL = aContext.getResources().getString(R.string.header_enrichment_url);
            Tracer.d("PhoneUtils", "fetchMSISDN : lHeaderEnrichURL = " + lHeaderEnrichURL);
            if (!TextUtils.isEmpty(lHeaderEnrichURL)) {
                NetworkMgr netMgr = new NetworkMgr(aContext, null);
                try {
                    String resultRet = netMgr.makeGetRequest(lHeaderEnrichURL);
                    Tracer.d("PhoneUtils", " result :" + resultRet);
                    JSONObject jObject = new JSONObject(resultRet);
                    // With "" as the default, a reply without the key yields "" and skips the
                    // formatting below.
                    lMsisdn = jObject.optString("msisdn", "");
                    Tracer.d("PhoneUtils", " lMsisdn :" + lMsisdn);
                    if (!TextUtils.isEmpty(lMsisdn)) {
                        // if the number is not starting from + then include +
                        // sign.
                        if (lMsisdn.startsWith("+") == false) {
                            lMsisdn = "+" + lMsisdn;
                        }
                        // An invalid number becomes "" rather than null, so callers can tell
                        // "asked and failed" apart from "could not ask".
                        if (false == isValidNumber(lMsisdn)) {
                            lMsisdn = "";
                        }
                    }
                } catch (Exception exc) {
                    lMsisdn = "";
                    exc.printStackTrace();
                }
            } else {
                Tracer.d("PhoneUtils", "fetchMSISDN: header enrichment url is null or blank ");
            }
        } else {
            Tracer.d("PhoneUtils", "fetchMSISDN: header enrichment only works in when gprs is enabled ");
        }
        Tracer.d("PhoneUtils", "fetchMSISDN exit " + lMsisdn);
        return (lMsisdn);
    }

    /**
     * Returns the raw comma-separated pair string. The tablet key is picked only when
     * StateManager.isTablet() is true, a state that isTablet(Context) in this class sets.
     */
    public static String getAffIdSKUPair(Context aContext) {
        ConfigManager cm = ConfigManager.getInstance(aContext);
        ConfigManager.Configuration c;
        StateManager sm = StateManager.getInstance(aContext);
        if (sm.isTablet()) {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR_TAB;
        } else {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR;
        }
        String aPair = cm.getStringConfig(c);
        return aPair;
    }

    /**
     * Uses the same key choice as getAffIdSKUPair and returns the first comma field, or "" when
     * nothing is configured. Example: "123,ABC,P9" gives "123".
     */
    public static String getAffiliateId(Context aContext) {
        String lAffid = "";
        ConfigManager cm = ConfigManager.getInstance(aContext);
        ConfigManager.Configuration c;
        StateManager sm = StateManager.getInstance(aContext);
        if (sm.isTablet()) {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR_TAB;
        } else {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR;
        }
        String aPair = cm.getStringConfig(c);
        if (!TextUtils.isEmpty(aPair)) {
            String[] buffer = aPair.split(",");
            if (buffer.length > 0) {
                lAffid = buffer[0];
            }
        }
        Tracer.d("PhoneUtils", " lAffId: " + lAffid);
        return lAffid;
    }

    /**
     * Returns "?" when the package manager cannot find this app's own package. A found package
     * with no declared versionName returns null instead.
     */
    public static String getApplicationVersion(Context aContext) {
        PackageManager pm = aContext.getPackageManager();
        String szVersion = "?"; // Show question mark if not read
        try {
            PackageInfo pInfo = pm.getPackageInfo(aContext.getPackageName(), 0);
            szVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException exc) {
            Tracer.e("PhoneUtils", "Package name not found", exc);
        }
        return szVersion;
    }

    /**
     * Same lookup as getApplicationVersion, but it turns the integer versionCode into a string and
     * keeps "?" on failure.
     */
    public static String getApplicationVersionCode(Context aContext) {
        PackageManager pm = aContext.getPackageManager();
        int versionCode;
        String szVersionCode = "?"; // Show question mark if not read
        try {
            PackageInfo pInfo = pm.getPackageInfo(aContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            szVersionCode = String.valueOf(versionCode);
        } catch (PackageManager.NameNotFoundException exc) {
            Tracer.e("PhoneUtils", "Package name not found", exc);
        }
        return szVersionCode;
    }

    /**
     * Only reads the cached value and registers nothing. It returns whatever batteryLevel holds,
     * which is -1 before any update, and logs an error line when no receiver is registered.
     */
    public static int getBatteryLevel() {
        if (batteryReceiver == null) {
            Tracer.e("PhoneUtils", "register for battery monitor");
        }
        return batteryLevel;
    }

    /**
     * Reads the cell ID from the current cell location. Any failure, such as a ClassCastException
     * on a non-GSM location or a null location, is caught and yields "". A value of -1, which
     * GsmCellLocation uses for unknown, also becomes "".
     */
    public static String getCID(Context appContext) {
        String cidStr;
        int cid = -1;

        try {
            TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            GsmCellLocation myCellLocation = (GsmCellLocation) telManager.getCellLocation();
            cid = myCellLocation.getCid();
        } catch (RuntimeException rexc) {
            Tracer.e("PhoneUtils", "RuntimeException thrown getCID", rexc);
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception thrown getCID", exc);
        }

        if (cid == -1) {
            cidStr = "";
        } else {
            cidStr = "" + cid;
        }
        return cidStr;
    }

    /**
     * Returns "+" plus the dialling code for getMCC's result, falling back to "+65" when the MCC
     * is blank or unknown. Example: MCC "262" gives "+49". Unlike getCountryCodeFromMCC, it never
     * returns an empty string.
     */
    public static String getCountryCode(Context aContext) {
        if (!mapsInitialized) {
            mapsInitialized = true;
            initCountryCodes();
            initLocaleMccs();
        }

        String lMCC = getMCC(aContext);
        String szCountryCode = countryCodesByMcc.get(lMCC);
        if (szCountryCode == null) {
            szCountryCode = "65";
        }
        // Add a + sign
        return ("+" + szCountryCode);
    }

    /**
     * Returns the bare code without "+", or "" for a null or unknown MCC. Example: "404" gives
     * "91".
     */
    public static String getCountryCodeFromMCC(String mcc) {
        if (!mapsInitialized) {
            mapsInitialized = true;
            initCountryCodes();
            initLocaleMccs();
        }
        String szCountryCode = countryCodesByMcc.get(mcc);
        if (szCountryCode == null || szCountryCode.equals("")) {
            szCountryCode = "";
            Tracer.d("PhoneUtils", "Invalid MCC " + mcc);
        }
        return (szCountryCode);
    }

    /**
     * Reads the subscriber ID and normalises it. When the SIM is absent it returns "0", unless the
     * phone is CDMA and still reports an IMSI. It returns "" when reading fails, when telephony
     * hardware is missing, or when the short-IMSI rules below reject the ID. Otherwise it returns
     * the IMSI, possibly extended with SIM serial digits. An IMSI outside the short range marks
     * StateManager so that short IMSIs seen later are refused.
     */
    public static String getCurrentIMSI(Context aContext) {
        String IMSI = null;

        try {
            TelephonyManager telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            IMSI = telManager.getSubscriberId();
            Tracer.d("PhoneUtils", "IMSI - " + IMSI);

            // The early "0" return skips the hardware check and the empty-string conversion at the
            // end. "0" is one character long, so isSIMReady and the SimState methods treat it as
            // no usable IMSI.
            if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                // Only a CDMA device may report an IMSI without a SIM
                if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && IMSI != null) {
                    Tracer.d("PhoneUtils", "Special case Sim state is absent but IMSI is available IMSI - " + IMSI);
                } else {
                    return "0";
                }
            }

            // We need to special case it to not to send an IMSI if we have seen
            // a shortIMSI initially and then a normal.
            // However, the reverse should be allowed, i.e. if a normal IMSI is
            // seen after a short one, we can let that come through.
            boolean respondWithNull = false;
            if (IMSI != null) {
                StateManager stateMgr = StateManager.getInstance(aContext);
                // Lengths 6 through 12 count as short IMSIs. Every other length, including an
                // empty string, falls to the else branch and is recorded as a normal IMSI.
                if (IMSI.length() > 5 && IMSI.length() < 13) {
                    if (stateMgr.isNormalIMSIUsed() == true) {
                        Tracer.d("PhoneUtils",
                                "Short IMSI found but WS has seen a normal IMSI earlier!. Return IMSI as null");
                        respondWithNull = true;
                    } else {
                        String simSerialNumber = ((TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE))
                                .getSimSerialNumber();

                        // to avoid giving out an empty string
                        if (simSerialNumber != null && simSerialNumber.length() == 0) {
                            simSerialNumber = null;
                        }
                        Tracer.d("PhoneUtils", "SIM Serial - " + simSerialNumber);

                        Tracer.d("PhoneUtils", "Serial number found - " + simSerialNumber);
                        String serialNumberPart = null;

                        // The digits from index 12 up to the last one (excluding it)
                        // are appended to the IMSI
                        if (simSerialNumber != null) {
                            // Example: a 20-character serial gives substring(12, 19), the 7
                            // characters at indexes 12 to 18. A 10-digit short IMSI plus those 7
                            // makes 17 characters, which are cut to the first 15. A serial shorter
                            // than 19 characters gives no part, and the IMSI is then dropped.
                            if (simSerialNumber.length() >= 19) {
                                serialNumberPart = simSerialNumber.substring(12, simSerialNumber.length() - 1);
                                Tracer.d("PhoneUtils", "SIM Serial number part - " + serialNumberPart);
                            } else {
                                serialNumberPart = null;
                            }
                        } else {
                            serialNumberPart = null;
                        }

                        if (serialNumberPart != null) {
                            IMSI = IMSI + serialNumberPart;
                            if (IMSI.length() > 15) {
                                IMSI = IMSI.substring(0, 15);
                            }

                            Tracer.d("PhoneUtils", "Short IMSI found. IMSI with SIM Serial Number - " + IMSI);
                        } else {
                            // Sim serial number couldn't be read, send IMSI as
                            // null
                            Tracer.d("PhoneUtils", "Serial number cannot be obtained. Return IMSI as null");
                            respondWithNull = true;
                        }
                    }
                } else {
                    // This is a normal 3GPP IMSI. Note that we have seen this
                    // for our state
                    StateManager.getInstance(aContext).setNormalIMSIUsed();
                }
            }

            // A rejected short IMSI becomes "" at the end, so callers see it the same way as a
            // missing one.
            if (respondWithNull) {
                IMSI = null;
            }
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception in trying to get current IMSI", exc);
        }

        // This check runs even when an IMSI was read, so a device reporting no telephony feature
        // gets "" here on every path except the early "0" return.
        if (hasTelephonyHardware(aContext) == false) {
            Tracer.d("PhoneUtils", "Device says that telephony hardware is not present! Send blank IMSI");
            IMSI = null;
        }

        if (IMSI == null) {
            IMSI = "";
        }

        return (IMSI);
    }

    /**
     * Classifies the SIM without writing to StateManager. The checks run in this order:
     * PIN-locked, airplane mode, no telephony hardware, absent SIM, no usable IMSI, then a
     * comparison with the stored SIM. SAFE versus UNSAFE comes from StateManager.isSafeSimIMSI,
     * and SAME versus DIF from equality with getCurrentSIM. When StateManager is not activated,
     * the result is SAFE_SAME.
     */
    public static SimState getCurrentIMSIState(Context aContext, boolean forceCheck, boolean add30SecDelay) {

        Tracer.d("PhoneUtils", "getCurrentIMSIState called");

        SimState currentSimState = SimState.OFFLINE;
        // First check whether sim is locked
        if (getSimState(aContext) == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
            currentSimState = SimState.SIM_PIN_REQUIRED;
        } else if (Settings.System.getInt(aContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
            currentSimState = SimState.OFFLINE;
        } else {
            if (hasTelephonyHardware(aContext) == false) {
                Tracer.d("PhoneUtils", "No telephony hardware detected");
                currentSimState = SimState.NO_SIM;
            } else {
                StateManager lStateMgr = StateManager.getInstance(aContext);

                if (getSimState(aContext) == TelephonyManager.SIM_STATE_ABSENT) {

                    // With the flag set, the calling thread sleeps 30 seconds and the SIM state is
                    // read again, so a SIM that appears during the wait is not reported as NO_SIM.
                    // With the flag true, this call should not run on the main thread.
                    if (add30SecDelay) {
                        try {
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                        }
                    }

                    if (getSimState(aContext) == TelephonyManager.SIM_STATE_ABSENT) {
                        return SimState.NO_SIM;
                    }

                }
                // isSIMReady itself calls getCurrentIMSI, so a "0" or "" result from an absent or
                // rejected SIM ends up here as UNKNOWN.
                if (isSIMReady(aContext) == false) {
                    currentSimState = SimState.UNKNOWN;
                } else {
                    String currentIMSI = getCurrentIMSI(aContext);
                    if (currentIMSI == null || currentIMSI.length() < 2) {
                        currentSimState = SimState.UNKNOWN;
                    } else {

                        if (lStateMgr.isActivated() == true) {

                            // Check with last SIM
                            String lastSIM = lStateMgr.getCurrentSIM();
                            Tracer.d("PhoneUtils", "getCurrentIMSIState: last sim = " + lastSIM + " current sim = "
                                    + currentIMSI);
                            boolean currentSIMSafe = lStateMgr.isSafeSimIMSI(currentIMSI);
                            boolean currentSIMSame = lastSIM.equals(currentIMSI);
                            // Example: stored SIM "A" and a current IMSI "A" that isSafeSimIMSI
                            // accepts give SAFE_SAME; a different IMSI that it does not accept
                            // gives UNSAFE_DIF.
                            if (currentSIMSafe == true) {
                                currentSimState = (currentSIMSame == true) ? SimState.SAFE_SAME : SimState.SAFE_DIF;
                            } else {
                                currentSimState = (currentSIMSame == true) ? SimState.UNSAFE_SAME : SimState.UNSAFE_DIF;
                            }

                        } else {
                            currentSimState = SimState.SAFE_SAME;
                        }
                    }
                }
            }
        }

        return currentSimState;
    }

    /**
     * Follows the same decision chain as getCurrentIMSIState, but once activated it also writes
     * state. It may increment the boot counter for the current IMSI, and it then stores the
     * current IMSI as the SIM, so the next call compares against this one.
     */
    public static SimState getCurrentIMSIStateOnBoot(Context aContext, boolean incrementBootSimCard, boolean add30SecDelay) {
        SimState currentSimState = SimState.OFFLINE;
        // First check whether sim is locked
        if (getSimState(aContext) == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
            currentSimState = SimState.SIM_PIN_REQUIRED;
        } else if (Settings.System.getInt(aContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
            currentSimState = SimState.OFFLINE;
        } else {
            if (hasTelephonyHardware(aContext) == false) {
                Tracer.d("PhoneUtils", "No telephony hardware detected");
                currentSimState = SimState.NO_SIM;
            } else {
                StateManager lStateMgr = StateManager.getInstance(aContext);

                if (getSimState(aContext) == TelephonyManager.SIM_STATE_ABSENT) {
                    if (add30SecDelay) {
                        try {
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                        }
                    }

                    if (getSimState(aContext) == TelephonyManager.SIM_STATE_ABSENT) {
                        return SimState.NO_SIM;
                    }
                }
                if (isSIMReady(aContext) == false) {
                    currentSimState = SimState.UNKNOWN;
                } else {
                    String currentIMSI = getCurrentIMSI(aContext);
                    if (currentIMSI == null || currentIMSI.length() < 2) {
                        currentSimState = SimState.UNKNOWN;
                    } else {
                        if (lStateMgr.isActivated() == true) {

                            // Check with last SIM
                            if (incrementBootSimCard) {
                                lStateMgr.incrementBootCountForSim(currentIMSI);
                            }
                            // The previous SIM must be read before setCurrentSIM overwrites it. If
                            // the two lines were swapped, every activated boot would report SAME.
                            String lastSIM = lStateMgr.getCurrentSIM();
                            lStateMgr.setCurrentSIM(currentIMSI); // Store the
                                                                  // current SIM
                            Tracer.d("PhoneUtils", "last sim = " + lastSIM + " current sim = " + currentIMSI);
                            boolean currentSIMSafe = lStateMgr.isSafeSimIMSI(currentIMSI);
                            boolean currentSIMSame = lastSIM.equals(currentIMSI);
                            if (currentSIMSafe == true) {
                                currentSimState = (currentSIMSame == true) ? SimState.SAFE_SAME : SimState.SAFE_DIF;
                            } else {
                                currentSimState = (currentSIMSame == true) ? SimState.UNSAFE_SAME : SimState.UNSAFE_DIF;
                            }
                        } else {
                            currentSimState = SimState.SAFE_SAME;
                        }
                    }
                }
            }
        }
        return currentSimState;
    }

    /**
     * Uses the same fallback chain as getMCC (network operator, then IMSI prefix, then locale) but
     * skips the roaming test, so while roaming it returns the visited network's MCC.
     */
    public static String getCurrentMCC(Context aContext) {
        String MCC = "";
        try {
            TelephonyManager telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier = telManager.getNetworkOperator();
            // The operator string needs more than three characters, so an operator of exactly
            // three digits, with no MNC, is treated as blank.
            if (carrier != null && carrier.length() > 3) {
                MCC = carrier.substring(0, 3);
            } else {
                MCC = "";
            }
            if (MCC.equals("") || MCC.equals("000")) {
                Tracer.d("PhoneUtils", "CDMA phone and MCC returned was blank");
                String IMSI = getCurrentIMSI(aContext);
                Tracer.d("PhoneUtils", "Trying to get MCC from IMSI");
                // getCurrentIMSI returns "0" or "" when no IMSI is usable. Neither passes the
                // length test, so the locale decides.
                if (IMSI != null && IMSI.length() > 3) {
                    MCC = IMSI.substring(0, 3);
                } else {
                    // Use the locale value if there is one
                    MCC = getMCCFromLocale(Locale.getDefault());
                }

                Tracer.d("PhoneUtils", "MCC from IMSI = " + MCC);
            }
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception thrown getMCC", exc);
        }

        return MCC;
    }
        /*
         * PHONE_TYPE_NONE = 0; // Device type is currently unknown or no phone feature (PDA) available
         * PHONE_TYPE_GSM = 1; // Device type is 3GPP. GSM / WCDMA / UMTS / HSPA
         * PHONE_TYPE_CDMA = 2; // Device type is 3GPP2. CDMA
         * PHONE_TYPE_SIP = 3; // Device type is IP based
         */
    public static String getDeviceType(Context aContext) {
        // Any phone type other than the four handled cases returns "".
        String deviceType = "";
        TelephonyManager telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
        int lPhoneType = telManager.getPhoneType();
        switch (lPhoneType) {
        // PHONE_TYPE_NONE = 0; // Device type is currently unknown or no phone feature (PDA) available
        case TelephonyManager.PHONE_TYPE_NONE:
            deviceType = "NONE";
            break;
        // PHONE_TYPE_GSM = 1; // Device type is 3GPP. GSM / WCDMA / UMTS / HSPA
        case TelephonyManager.PHONE_TYPE_GSM:
            deviceType = "GSM";
            break;
        // PHONE_TYPE_CDMA = 2; // Device type is 3GPP2. CDMA
        case TelephonyManager.PHONE_TYPE_CDMA:
            deviceType = "CDMA";
            break;
        // PHONE_TYPE_SIP = 3; // Device type is IP based
        case TelephonyManager.PHONE_TYPE_SIP:
            deviceType = "SIP";
            break;
        }
        return (deviceType);
    }

    // Returns the SIM operator's MCC+MNC, or null if it could not be read
    public static String getIMSIMCCMNC(Context aContext) {
        // validRegion treats both a null and an empty result as failure and rebuilds the value
        // from getMCC and getMNC.
        String IMSIMCCMNC = null;
        try {
            TelephonyManager telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            IMSIMCCMNC = telManager.getSimOperator();
        } catch (Exception e) {
            Tracer.d("PhoneUtils", "MCC+MNC from IMSI not retrieved. Exception: " + e);
        }
        return IMSIMCCMNC;
    }

    /**
     * Returns the two-letter lower-case code for a known MCC. For an unknown or null MCC it
     * returns a single space, not an empty string. Example: "310" through "316" all give "us".
     */
    public static String getISOCountryCode(String mcc) {
        if (null == isoCountryByMcc) {
            isoCountryByMcc = new HashMap<String, String>();
            isoCountryByMcc.put("202", "gr");
            isoCountryByMcc.put("204", "nl");
            isoCountryByMcc.put("206", "be");
            isoCountryByMcc.put("208", "fr");
            isoCountryByMcc.put("212", "mc");
            isoCountryByMcc.put("213", "ad");
            isoCountryByMcc.put("214", "es");
            isoCountryByMcc.put("216", "hu");
            isoCountryByMcc.put("218", "ba");
            isoCountryByMcc.put("219", "hr");
            isoCountryByMcc.put("220", "rs");
            isoCountryByMcc.put("222", "it");
            isoCountryByMcc.put("225", "va");
            isoCountryByMcc.put("226", "ro");
            isoCountryByMcc.put("228", "ch");
            isoCountryByMcc.put("230", "cz");
            isoCountryByMcc.put("231", "sk");
            isoCountryByMcc.put("232", "at");
            isoCountryByMcc.put("234", "gb");
            isoCountryByMcc.put("235", "gb");
            isoCountryByMcc.put("238", "dk");
            isoCountryByMcc.put("240", "se");
            isoCountryByMcc.put("242", "no");
            isoCountryByMcc.put("244", "fi");
            isoCountryByMcc.put("246", "lt");
            isoCountryByMcc.put("247", "lv");
            isoCountryByMcc.put("248", "ee");
            isoCountryByMcc.put("250", "ru");
            isoCountryByMcc.put("255", "ua");
            isoCountryByMcc.put("257", "by");
            isoCountryByMcc.put("259", "md");
            isoCountryByMcc.put("260", "pl");
            isoCountryByMcc.put("262", "de");
            isoCountryByMcc.put("266", "gi");
            isoCountryByMcc.put("268", "pt");
            isoCountryByMcc.put("270", "lu");
            isoCountryByMcc.put("272", "ie");
            isoCountryByMcc.put("274", "is");
            isoCountryByMcc.put("276", "al");
            isoCountryByMcc.put("278", "mt");
            isoCountryByMcc.put("280", "cy");
            isoCountryByMcc.put("282", "ge");
            isoCountryByMcc.put("283", "am");
            isoCountryByMcc.put("284", "bg");
            isoCountryByMcc.put("286", "tr");
            isoCountryByMcc.put("288", "fo");
            isoCountryByMcc.put("289", "ge");
            isoCountryByMcc.put("290", "gl");
            isoCountryByMcc.put("292", "sm");
            isoCountryByMcc.put("293", "si");
            isoCountryByMcc.put("294", "mk");
            isoCountryByMcc.put("295", "li");
            isoCountryByMcc.put("297", "me");
            isoCountryByMcc.put("302", "ca");
            isoCountryByMcc.put("308", "pm");
            isoCountryByMcc.put("310", "us");
            isoCountryByMcc.put("311", "us");
            isoCountryByMcc.put("312", "us");
            isoCountryByMcc.put("313", "us");
            isoCountryByMcc.put("314", "us");
            isoCountryByMcc.put("315", "us");
            isoCountryByMcc.put("316", "us");
            isoCountryByMcc.put("330", "pr");
            isoCountryByMcc.put("332", "vi");
            isoCountryByMcc.put("334", "mx");
            isoCountryByMcc.put("338", "jm");
            isoCountryByMcc.put("340", "gp");
            isoCountryByMcc.put("342", "bb");
            isoCountryByMcc.put("344", "ag");
            isoCountryByMcc.put("346", "ky");
            isoCountryByMcc.put("348", "vg");
            isoCountryByMcc.put("350", "bm");
            isoCountryByMcc.put("352", "gd");
            isoCountryByMcc.put("354", "ms");
            isoCountryByMcc.put("356", "kn");
            isoCountryByMcc.put("358", "lc");
            isoCountryByMcc.put("360", "vc");
            isoCountryByMcc.put("362", "nl");
            isoCountryByMcc.put("363", "aw");
            isoCountryByMcc.put("364", "bs");
            isoCountryByMcc.put("365", "ai");
            isoCountryByMcc.put("366", "dm");
            isoCountryByMcc.put("368", "cu");
            isoCountryByMcc.put("370", "do");
            isoCountryByMcc.put("372", "ht");
            isoCountryByMcc.put("374", "tt");
            isoCountryByMcc.put("376", "tc");
            isoCountryByMcc.put("400", "az");
            isoCountryByMcc.put("401", "kz");
            isoCountryByMcc.put("402", "bt");
            isoCountryByMcc.put("404", "in");
            isoCountryByMcc.put("405", "in");
            isoCountryByMcc.put("410", "pk");
            isoCountryByMcc.put("412", "af");
            isoCountryByMcc.put("413", "lk");
            isoCountryByMcc.put("414", "mm");
            isoCountryByMcc.put("415", "lb");
            isoCountryByMcc.put("416", "jo");
            isoCountryByMcc.put("417", "sy");
            isoCountryByMcc.put("418", "iq");
            isoCountryByMcc.put("419", "kw");
            isoCountryByMcc.put("420", "sa");
            isoCountryByMcc.put("421", "ye");
            isoCountryByMcc.put("422", "om");
            isoCountryByMcc.put("423", "ps");
            isoCountryByMcc.put("424", "ae");
            isoCountryByMcc.put("425", "il");
            isoCountryByMcc.put("426", "bh");
            isoCountryByMcc.put("427", "qa");
            isoCountryByMcc.put("428", "mn");
            isoCountryByMcc.put("429", "np");
            isoCountryByMcc.put("430", "ae");
            isoCountryByMcc.put("431", "ae");
            isoCountryByMcc.put("432", "ir");
            isoCountryByMcc.put("434", "uz");
            isoCountryByMcc.put("436", "tj");
            isoCountryByMcc.put("437", "kg");
            isoCountryByMcc.put("438", "tm");
            isoCountryByMcc.put("440", "jp");
            isoCountryByMcc.put("441", "jp");
            isoCountryByMcc.put("450", "kr");
            isoCountryByMcc.put("452", "vn");
            isoCountryByMcc.put("454", "hk");
            isoCountryByMcc.put("455", "mo");
            isoCountryByMcc.put("456", "kh");
            isoCountryByMcc.put("457", "la");
            isoCountryByMcc.put("460", "cn");
            isoCountryByMcc.put("461", "cn");
            isoCountryByMcc.put("466", "tw");
            isoCountryByMcc.put("467", "kp");
            isoCountryByMcc.put("470", "bd");
            isoCountryByMcc.put("472", "mv");
            isoCountryByMcc.put("502", "my");
            isoCountryByMcc.put("505", "au");
            isoCountryByMcc.put("510", "id");
            isoCountryByMcc.put("514", "tl");
            isoCountryByMcc.put("515", "ph");
            isoCountryByMcc.put("520", "th");
            isoCountryByMcc.put("525", "sg");
            isoCountryByMcc.put("528", "bn");
            isoCountryByMcc.put("530", "nz");
            isoCountryByMcc.put("534", "mp");
            isoCountryByMcc.put("535", "gu");
            isoCountryByMcc.put("536", "nr");
            isoCountryByMcc.put("537", "pg");
            isoCountryByMcc.put("539", "to");
            isoCountryByMcc.put("540", "sb");
            isoCountryByMcc.put("541", "vu");
            isoCountryByMcc.put("542", "fj");
            isoCountryByMcc.put("543", "wf");
            isoCountryByMcc.put("544", "as");
            isoCountryByMcc.put("545", "ki");
            isoCountryByMcc.put("546", "nc");
            isoCountryByMcc.put("547", "pf");
            isoCountryByMcc.put("548", "ck");
            isoCountryByMcc.put("549", "ws");
            isoCountryByMcc.put("550", "fm");
            isoCountryByMcc.put("551", "mh");
            isoCountryByMcc.put("552", "pw");
            isoCountryByMcc.put("602", "eg");
            isoCountryByMcc.put("603", "dz");
            isoCountryByMcc.put("604", "ma");
            isoCountryByMcc.put("605", "tn");
            isoCountryByMcc.put("606", "ly");
            isoCountryByMcc.put("607", "gm");
            isoCountryByMcc.put("608", "sn");
            isoCountryByMcc.put("609", "mr");
            isoCountryByMcc.put("610", "ml");
            isoCountryByMcc.put("611", "gn");
            isoCountryByMcc.put("612", "ci");
            isoCountryByMcc.put("613", "bf");
            isoCountryByMcc.put("614", "ne");
            isoCountryByMcc.put("615", "tg");
            isoCountryByMcc.put("616", "bj");
            isoCountryByMcc.put("617", "mu");
            isoCountryByMcc.put("618", "lr");
            isoCountryByMcc.put("619", "sl");
            isoCountryByMcc.put("620", "gh");
            isoCountryByMcc.put("621", "ng");
            isoCountryByMcc.put("622", "td");
            isoCountryByMcc.put("623", "cf");
            isoCountryByMcc.put("624", "cm");
            isoCountryByMcc.put("625", "cv");
            isoCountryByMcc.put("626", "st");
            isoCountryByMcc.put("627", "gq");
            isoCountryByMcc.put("628", "ga");
            isoCountryByMcc.put("629", "cg");
            isoCountryByMcc.put("630", "cg");
            isoCountryByMcc.put("631", "ao");
            isoCountryByMcc.put("632", "gw");
            isoCountryByMcc.put("633", "sc");
            isoCountryByMcc.put("634", "sd");
            isoCountryByMcc.put("635", "rw");
            isoCountryByMcc.put("636", "et");
            isoCountryByMcc.put("637", "so");
            isoCountryByMcc.put("638", "dj");
            isoCountryByMcc.put("639", "ke");
            isoCountryByMcc.put("640", "tz");
            isoCountryByMcc.put("641", "ug");
            isoCountryByMcc.put("642", "bi");
            isoCountryByMcc.put("643", "mz");
            isoCountryByMcc.put("645", "zm");
            isoCountryByMcc.put("646", "mg");
            isoCountryByMcc.put("647", "re");
            isoCountryByMcc.put("648", "zw");
            isoCountryByMcc.put("649", "na");
            isoCountryByMcc.put("650", "mw");
            isoCountryByMcc.put("651", "ls");
            isoCountryByMcc.put("652", "bw");
            isoCountryByMcc.put("653", "sz");
            isoCountryByMcc.put("654", "km");
            isoCountryByMcc.put("655", "za");
            isoCountryByMcc.put("657", "er");
            isoCountryByMcc.put("702", "bz");
            isoCountryByMcc.put("704", "gt");
            isoCountryByMcc.put("706", "sv");
            isoCountryByMcc.put("708", "hn");
            isoCountryByMcc.put("710", "ni");
            isoCountryByMcc.put("712", "cr");
            isoCountryByMcc.put("714", "pa");
            isoCountryByMcc.put("716", "pe");
            isoCountryByMcc.put("722", "ar");
            isoCountryByMcc.put("724", "br");
            isoCountryByMcc.put("730", "cl");
            isoCountryByMcc.put("732", "co");
            isoCountryByMcc.put("734", "ve");
            isoCountryByMcc.put("736", "bo");
            isoCountryByMcc.put("738", "gy");
            isoCountryByMcc.put("740", "ec");
            isoCountryByMcc.put("742", "gf");
            isoCountryByMcc.put("744", "py");
            isoCountryByMcc.put("746", "sr");
            isoCountryByMcc.put("748", "uy");
            isoCountryByMcc.put("750", "fk");
        }
        String toRet = isoCountryByMcc.get(mcc);
        if (TextUtils.isEmpty(toRet) == true) {
            toRet = " ";
        }
        return toRet;
    }

    /**
     * Scans every installed package, comparing names while ignoring case. Returns 0 when the
     * package is not installed.
     */
    public static int getInstalledAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        final PackageManager packageManager = context.getPackageManager();
        final List<ApplicationInfo> packs = packageManager.getInstalledApplications(0);
        final List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo app = packages.get(i);
            if (app.packageName.toLowerCase().equals(packageName.toLowerCase())) {
                versionCode = app.versionCode;
                break;
            }
        }
        return versionCode;
    }

    /**
     * Returns "" when the package is missing or the package list cannot be read. A matched package
     * without a version name returns null.
     */
    public static String getInstalledAppVersionName(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ApplicationInfo> packs = packageManager.getInstalledApplications(0);
        String versionName = "";
        final List<PackageInfo> packages;
        try {
            packages = packageManager.getInstalledPackages(0);
        } catch (Exception exc) {
            return versionName;
        }
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo app = packages.get(i);
            if (app.packageName.toLowerCase().equals(packageName.toLowerCase())) {
                versionName = app.versionName;
                break;
            }
        }
        return versionName;
    }

    /**
     * Returns what PackageManager records as the installer, which is null when no installer is
     * known; callers test it with TextUtils.isEmpty.
     */
    public static String getInstallerPackageName(Context aContext, String pkgName) {
        final PackageManager pm = aContext.getPackageManager();
        final String vendorName = pm.getInstallerPackageName(pkgName);
        Tracer.d("PhoneUtils", "installerPackageName = " + vendorName);
        return vendorName;
    }

    /**
     * Rewrites a local number into international form using aPrefix, which must be non-null and is
     * expected to start with "+". The number comes back unchanged when it is null, empty or
     * already starts with "+", or when the prefix is shorter than two characters.
     */
    public static String getInternationalFormat(String aNumber, String aPrefix) {
        String szFormattedNumber = aNumber;
        if (szFormattedNumber != null && szFormattedNumber.length() != 0 && szFormattedNumber.charAt(0) != '+'
                && aPrefix.length() >= 2) {
            // Digits that already start with the country code: "49301234" with "+49" becomes
            // "+49301234". If a zero follows the code, as in "490301234", the zero at index 3 is
            // cut, giving "+49301234".
            if (aNumber.startsWith(aPrefix.substring(1)) == true) {
                szFormattedNumber = "+" + szFormattedNumber;
                if (szFormattedNumber.length() > aPrefix.length()
                        && szFormattedNumber.charAt(aPrefix.length()) == '0') {
                    szFormattedNumber = aPrefix + szFormattedNumber.substring(aPrefix.length() + 1);
                }
                Tracer.d("PhoneUtils", "Formatted number = " + szFormattedNumber);
            } else {
                // Add a prefix to it and remove the first number if it is '0'
                if (szFormattedNumber.charAt(0) == '0') {
                    // Example: "0301234" with "+49" loses its leading zero and becomes
                    // "+49301234".
                    szFormattedNumber = szFormattedNumber.substring(1);
                }
                szFormattedNumber = aPrefix + szFormattedNumber;
            }
        }
        return szFormattedNumber;
    }

    /**
     * Tries the MCC+MNC key first, then the MCC alone, and returns "+" when neither is in the
     * table. Leading zeros are trimmed from the MNC, but one digit always remains, so "00" becomes
     * "0".
     */
    public static String getInternationalPrefix(Context appContext) {
        String szInternationalPrefix = null;

        String szMCC = getMCC(appContext);
        String szMNC = getMNC(appContext);
        Tracer.d("PhoneUtils", "Checking if a prefix needs to be added");
        Tracer.d("PhoneUtils", " Got MCC " + szMCC + " MNC " + szMNC);
        if (szMCC == null) {
            szMCC = "";
        }

        if (szMNC == null) {
            szMNC = "";
        }

        // trim leading zeroes
        while (szMNC.length() > 1 && szMNC.charAt(0) == '0') {
            szMNC = szMNC.substring(1);
        }

        Tracer.d("PhoneUtils", " Trimmed leading zeroes from MNC. Comparing " + szMCC + szMNC);
        // Example: MCC "450" with MNC "05" trims to "5" and finds "4505" → "00700". MCC "302" with
        // MNC "720" finds no "302720" and falls back to the "302" entry, "011".
        szInternationalPrefix = internationalPrefixByMcc.get(szMCC + szMNC);
        if (szInternationalPrefix == null) {
            szInternationalPrefix = internationalPrefixByMcc.get(szMCC);
            if (szInternationalPrefix == null) {
                szInternationalPrefix = "+";
            }
        }
        return szInternationalPrefix;

    }

    /**
     * Derives a hex string from the password and the IMEI. Each password character is added to the
     * IMEI character at the same index, cycling through the IMEI when it is shorter. The sum is
     * reduced mod 16 before StringUtils converts it to hex. Example: 'a' (97) plus '3' (51) is
     * 148, and 148 mod 16 is 4. An empty IMEI throws ArithmeticException from the modulo.
     */
    public static String getKeyUsingIMEI(String password, String szIMEI, Context appContext, StateManager aMgr) {
        StringBuffer key = new StringBuffer(password.length());
        char[] keyArray = password.toCharArray();
        int length = szIMEI.length();
        int i = 0;
        char ch;
        for (char character : keyArray) {
            ch = szIMEI.charAt(i % length);
            character = (char) (character + ch);
            character = (char) (character % 16);
            String hexResult = StringUtils.convertIntegerToHex(character);
            key.append(hexResult);
            i++;
        }
        return key.toString();
    }

    /**
     * Same pattern as getCID, but for the location area code: failures and the unknown value -1
     * both become "".
     */
    public static String getLAC(Context appContext) {
        String lacStr;
        int lac = -1;
        try {
            TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            GsmCellLocation myWifiLocation = (GsmCellLocation) telManager.getCellLocation();
            lac = myWifiLocation.getLac();
        } catch (RuntimeException rexc) {
            Tracer.e("PhoneUtils", "RuntimeException thrown getLAC", rexc);
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception thrown getLAC", exc);
        }

        if (lac == -1) {
            lacStr = "";
        } else {
            lacStr = "" + lac;
        }
        return lacStr;
    }

    /**
     * aNumber must be non-empty, since its first character is read. For an MCC present in
     * localPrefixByMcc, the stored prefix is returned, and every stored entry is "". Otherwise the
     * number is returned with any leading "+" stripped and one "+" put back. Example: "+331234" or
     * "331234" under MCC "208" both give "+331234".
     */
    public static String getLocalPrefix(Context aContext, String aNumber) {
        String szPrefix = null;
        String szMCC = getMCC(aContext);
        if (szMCC == null) {
            szMCC = "";
        }

        if (aNumber.charAt(0) == '+') {
            aNumber = aNumber.substring(1);
        }

        szPrefix = localPrefixByMcc.get(szMCC);
        if (szPrefix == null) {
            // return the number with a + prepended
            szPrefix = "+" + aNumber;
        } else {
            szPrefix = localPrefixByMcc.get(szMCC);
        }

        return szPrefix;
    }

    /**
     * Picks the MCC from the network operator's first three characters only when the device is not
     * roaming; otherwise it takes the IMSI's first three, and failing that the default locale's
     * MCC. It returns "" only if an exception is thrown before a value is set.
     */
    public static String getMCC(Context appContext) {
        String MCC = "";
        try {
            TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier = telManager.getNetworkOperator();
            // While roaming, the visited network's MCC is ignored, so the fallback below takes the
            // MCC from the IMSI instead.
            if (carrier != null && carrier.length() > 3 && isDeviceRoaming(appContext) == false) {
                MCC = carrier.substring(0, 3);
            } else {
                MCC = "";
            }
            // "000" is treated as blank, so a network reporting zeros never becomes a lookup key.
            if (MCC.equals("") || MCC.equals("000")) {
                Tracer.d("PhoneUtils", "CDMA phone and MCC returned was blank");
                String IMSI = getCurrentIMSI(appContext);
                Tracer.d("PhoneUtils", "Trying to get MCC from IMSI");
                if (IMSI != null && IMSI.length() > 3) {
                    MCC = IMSI.substring(0, 3);
                } else {
                    // Use the locale value if there is one
                    MCC = getMCCFromLocale(Locale.getDefault());
                }

                Tracer.d("PhoneUtils", "MCC from IMSI = " + MCC);
            }
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception thrown getMCC", exc);
        }

        return MCC;
    }

    /**
     * Returns "310" for null or unlisted locales. Example: Locale.GERMANY gives "262", while
     * Locale("de","AT") is not in the map and gives "310".
     */
    public static String getMCCFromLocale(Locale locale) {
        if (!mapsInitialized) {
            mapsInitialized = true;
            initCountryCodes();
            initLocaleMccs();
        }
        String szMCC = mccByLocale.get(locale);
        if (szMCC == null) {
            szMCC = "310"; // default to US
        }
        return szMCC;
    }

    /**
     * Returns everything after the first three characters of the network operator, so a two- or
     * three-digit MNC keeps its length. Returns "" when the operator string has three or fewer
     * characters.
     */
    public static String getMNC(Context appContext) {
        String result = "";
        try {
            TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String carrier = telManager.getNetworkOperator();
            if (carrier != null && carrier.length() > 3) {
                result = carrier.substring(3);
            }
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Exception thrown getMNC ", exc);
            result = "";
        }
        return result;
    }

    /**
     * Returns null when there is no active network; each caller in this class checks for that.
     */
    public static NetworkInfo getNetworkInfo(Context context) {

        NetworkInfo activeNetwork = null;
        ConnectivityManager manager = null;

        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        activeNetwork = manager.getActiveNetworkInfo();
        return (activeNetwork);
    }

    /**
     * Prefers the network operator name. It falls back to the SIM operator name when the network
     * name is null or at most two characters and either the SIM is ready or the phone is CDMA. It
     * never returns null.
     */
    public static String getNetworkOperatorName(Context appContext) {
        TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telManager.getNetworkOperatorName();
        if ((operatorName == null || operatorName.length() <= 2)
                && (telManager.getSimState() == TelephonyManager.SIM_STATE_READY || telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)) {
            operatorName = telManager.getSimOperatorName();
        }
        if (operatorName == null) {
            operatorName = "";
        }
        return operatorName;
    }

    /**
     * Reports DISCONNECTED when there is no active network, rather than returning null.
     */
    public static State getNetworkState(Context context) {

        NetworkInfo activeNetwork = null;
        ConnectivityManager manager = null;
        State netState = State.DISCONNECTED;

        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        activeNetwork = manager.getActiveNetworkInfo();

        if (activeNetwork == null) {
            netState = State.DISCONNECTED;
        } else {
            netState = activeNetwork.getState();
        }

        Tracer.i("PhoneUtils", "Network State - " + netState);
        return (netState);
    }

    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * With the new-task flag set, the intent can be started from any Context, including a service,
     * which is how openURL uses it.
     */
    public static Intent getOpenURLIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed to start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * Reverses the order used by getNetworkOperatorName. It takes the SIM operator name when the
     * SIM is ready or the phone is CDMA or SIP, then the network name if that is empty, and never
     * returns null.
     */
    public static String getOperatorName(Context appContext) {
        TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = "";

        if ((telManager.getSimState() == TelephonyManager.SIM_STATE_READY)
                || (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) || 
                (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP)) {
            operatorName = telManager.getSimOperatorName();
            Tracer.d("PhoneUtils", "SIM operator name: " + operatorName);
        }

        if (TextUtils.isEmpty(operatorName) == true) {
            operatorName = telManager.getNetworkOperatorName();
            Tracer.d("PhoneUtils", "Network operator name: " + operatorName);

        }
        if (operatorName == null) {
            operatorName = "";
        }
        return operatorName;
    }

    public static String getPhoneIdentifier() {
        return (android.os.Build.MODEL);
    }

    /**
     * Returns the line number the SIM reports, or "" when none is available.
     */
    public static String getPhoneNumber(Context appContext) {
        // Get an instance of the TelephonyManager
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Calling the method getLine1Number on the TelephonyManager Object to
        // obtain Phone Number
        String lineNumber = telephonyManager.getLine1Number();
        if (lineNumber == null) {
            lineNumber = "";
        }
        return lineNumber;
    }

    /**
     * Returns the third comma field of the pair string, or "" when there are fewer than three
     * fields. Example: "123,ABC,P9" gives "P9", while "123,ABC" gives "".
     */
    public static String getPlanId(Context aContext) {
        ConfigManager cm = ConfigManager.getInstance(aContext);
        ConfigManager.Configuration c;
        StateManager sm = StateManager.getInstance(aContext);
        if (sm.isTablet()) {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR_TAB;
        } else {
            c = ConfigManager.Configuration.AFFID_SKU_PAIR;
        }
        String asp = cm.getStringConfig(c);
        Tracer.d("PhoneUtils", " asp: " + asp);
        String lPlanId = "";
        if (!TextUtils.isEmpty(asp)) {
            String[] buffer = asp.split(",");
            if (buffer.length >= 3) {
                lPlanId = buffer[2];
            }
        }
        Tracer.d("PhoneUtils", " lPlanId: " + lPlanId);
        return lPlanId;
    }

    /**
     * Chooses between two payment intents according to ConfigManager.isFlex.
     */
    public static Intent getPurchasePageIntent(Context context) {
        Intent intent = null;
        if (ConfigManager.getInstance(context).isFlex() == true) {
            intent = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY_FLEX.getIntentObj(context);
        } else {
            intent = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY.getIntentObj(context);
        }
        return intent;
    }

    /**
     * Build.VERSION.SDK is the API level as a string; 3 is returned if it cannot be parsed. Many
     * checks here compare this value, for example isHoneycomb for 11 or higher.
     */
    public static int getSDKVersion(Context appContext) {
        int lSDKVersion = 3;
        try {
            lSDKVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (Exception exc) {
            Tracer.e("PhoneUtils", "Error in parsing  " + android.os.Build.VERSION.SDK, exc);
        }
        return lSDKVersion;
    }

    /**
     * Takes the middle part of the companion package's version name when it has exactly three
     * dot-separated parts. Example: "1.0.5" gives 0 and "2.3.1" gives 3. If that fails, it returns
     * 0 when the package is installed and -1 otherwise. sendDatatToUPA acts only on 0.
     */
    public static int getUPACommunicationProtocol(Context aContext) {
        int lCommProtocol = -1;

        String installedAppVerName = CommonPhoneUtils.getInstalledAppVersionName(aContext,
                CommonPhoneUtils.UNINSTALL_PROTECTION_PACKAGE);
        String[] buffer = StringUtils.split(installedAppVerName, ".");
        if (buffer.length == 3) {
            try {
                return Integer.parseInt(buffer[1]);
            } catch (Exception e) {
                Tracer.e("PhoneUtils", "Error in parsing UPA version name", e);
            }
        }

        // Fall back to checking whether the app is installed
        if (isUninstallerAppInstalled(aContext) == true) {
            // Installed
            lCommProtocol = 0;
        }

        return lCommProtocol;
    }

    /**
     * True whenever the number contains a dash anywhere. Example: "44-7700" passes, while
     * "+447700" does not.
     */
    public static boolean hasCountryCodeInRightFormat(String aNumber) {
        boolean res = false;
        if (!StringUtils.isNullOrEmpty(aNumber) && aNumber.contains("-")) {
            res = true;
        }
        return res;
    }

    // Returns true if telephony hardware exists for the current phone
    public static boolean hasTelephonyHardware(Context appContext) {
        // Below API 7 the hardware is assumed present; from API 7 on, SDK8Utils decides.
        boolean hasTelephonyHardware = false;
        if (getSDKVersion(appContext) < 7) {
            hasTelephonyHardware = true;
        } else {
            hasTelephonyHardware = SDK8Utils.hasTelephonyHardware(appContext);
        }
        return hasTelephonyHardware;
    }

    /**
     * Checks whether the lower-cased installer package name contains a fixed vendor prefix.
     * Returns false when no installer is recorded.
     */
    public static boolean isApkInstalledFromAmazonAppStore(Context aContext) {
        boolean result = false;
        String vendorName = CommonPhoneUtils.getInstallerPackageName(aContext, aContext.getPackageName());
        if (TextUtils.isEmpty(vendorName) == false) {
            if (vendorName.toLowerCase().contains("com.amazon")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True when any installed application's package name matches, ignoring case.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean result = false;
        final PackageManager packageManager = context.getPackageManager();
        final List<ApplicationInfo> packs = packageManager.getInstalledApplications(0);
        for (int i = 0; i < packs.size(); i++) {
            ApplicationInfo app = packs.get(i);
            if (app.packageName.toLowerCase().equals(packageName.toLowerCase())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * True only when this app has a recorded installer and the package manager can resolve that
     * installer's package.
     */
    public static boolean isAppStoreExists(Context aContext) {
        boolean result = false;
        String vendorName = CommonPhoneUtils.getInstallerPackageName(aContext, aContext.getPackageName());
        if (TextUtils.isEmpty(vendorName) == false) {
            try {
                // The installer is present if its package can be resolved
                PackageInfo info = aContext.getPackageManager().getPackageInfo(vendorName, PackageManager.GET_ACTIVITIES);

                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                Tracer.e("PhoneUtils", "Amazon appstore not found");
            }
        }
        return result;
    }

    public static boolean isAppUninstalling() {
        return CommonPhoneUtils.appUninstalling;
    }

    /**
     * Uses NetworkInfo.isConnected on the active network, and returns false when there is none.
     */
    public static boolean isConnected(Context context) {

        boolean isConnected = false;
        NetworkInfo activeNetwork = null;
        activeNetwork = getNetworkInfo(context);
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
        }
        return isConnected;
    }

    /**
     * True only when the active network is connected and isConnectionFast accepts its type and
     * subtype.
     */
    public static boolean isConnectedFast(Context context) {

        boolean isConnected = false;
        NetworkInfo activeNetwork = null;
        activeNetwork = getNetworkInfo(context);
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            if (isConnected) {
                isConnected = isConnectionFast(activeNetwork.getType(), activeNetwork.getSubtype());
            }
        }
        return isConnected;
    }

    /**
     * True only for a connected TYPE_MOBILE active network; fetchMSISDN depends on this.
     */
    public static boolean isConnectedMobile(Context context) {

        boolean lisConnectedMobile = false;
        NetworkInfo activeNetwork = null;
        activeNetwork = getNetworkInfo(context);
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    lisConnectedMobile = true;
                }
            }
        }
        return (lisConnectedMobile);
    }

    /**
     * Wi-Fi always counts as fast, and any type other than Wi-Fi or mobile counts as slow. For
     * mobile, the subtype switch decides, and unknown or unlisted subtypes count as slow.
     */
    public static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:

                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:

                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:

                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true; // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true; // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false; // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true; // ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false; // ~25 kbps
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true; // ~ 10+ Mbps
                // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
            default:
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Trusts TelephonyManager's roaming flag first. Otherwise it compares the start of the raw
     * subscriber ID with the operator's MCC, but only for IDs of 5 or fewer or 13 or more
     * characters, the lengths getCurrentIMSI treats as normal. Example: IMSI "234150000000000"
     * with operator "20810" does not start with "208", so it reports roaming. A short or missing
     * ID gives false.
     */
    public static boolean isDeviceRoaming(Context context) {
        boolean isRoaming = false;
        Tracer.d("PhoneUtils", "isDeviceRoaming");
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.isNetworkRoaming()) {
            isRoaming = true;
            Tracer.d("PhoneUtils", "Device is Roaming");

        } else {
            // Compare the IMSI's MCC with the network operator's MCC
            String strImsi = telephonyManager.getSubscriberId();
            String strOp = telephonyManager.getNetworkOperator();
            if (strImsi != null
                    && ((strImsi.length() <= 5 || strImsi.length() >= 13) && strOp != null && strOp.length() >= 3)) {
                Tracer.d("PhoneUtils", "imsi " + strImsi + "networkOperator " + strOp);
                isRoaming = !strImsi.startsWith(strOp.substring(0, 3));
            } else {
                Tracer.d("PhoneUtils", "Can't determin roaming state");
            }

        }
        return isRoaming;
    }

    /**
     * Compares Build.MODEL with the two emulator model names, ignoring case.
     */
    public static boolean isEmulator() {
        if (getPhoneIdentifier().equalsIgnoreCase("sdk") || getPhoneIdentifier().equalsIgnoreCase("google_sdk"))
            return true;
        else
            return false;
    }

    /**
     * True unless the MCC is found in the EXPORT_COMPLIANCE_BLOCK list or the config lookup
     * throws. A list equal to "ALL", in any case, skips the search and leaves the result true.
     */
    public static boolean isExportCompliantCountry(Context aContext) {
        boolean res = true;
        String lMCC = CommonPhoneUtils.getMCC(aContext);
        try {
            ConfigManager cm = ConfigManager.getInstance(aContext);
            String regionList = cm.getConfig(ConfigManager.Configuration.EXPORT_COMPLIANCE_BLOCK).getValue();
            Tracer.d("PhoneUtils", "checking " + lMCC + " against " + regionList);
            if (!regionList.equalsIgnoreCase("ALL")) {
                // String.indexOf searches the whole list text. Example: list "404,405" with MCC
                // "405" finds a match and returns false. An empty MCC is found at index 0, which
                // also gives false.
                int result = regionList.indexOf(lMCC);
                if (result != -1) {
                    res = false;
                }

            }
        } catch (UseConfigSpecificMethod e) {
            Tracer.e("PhoneUtils", "isExportComplaintCountry::Exception", e);
            res = false;
        }

        return res;
    }

    // Returns true if GPS capability exists for the current phone
    public static boolean isGPSAvailable(Context appContext) {
        boolean hasGPS = false;
        if (getSDKVersion(appContext) < 8) {
            hasGPS = true;
        } else {
            hasGPS = SDK8Utils.hasGPSChipset(appContext);
        }
        return hasGPS;
    }

    /**
     * True for API 8 and above.
     */
    public static boolean isGreaterThanEclair(Context appContext) {
        boolean isEclair = false;
        if (getSDKVersion(appContext) > 7) {
            isEclair = true;
        } else {
            isEclair = false;
        }
        return isEclair;
    }

    public static boolean isHoneycomb(Context appContext) {
        boolean isHoneycomb = false;
        if (getSDKVersion(appContext) >= 11) {
            isHoneycomb = true;
        }
        return isHoneycomb;
    }

    /**
     * Both conditions must hold: the LEGAL_REQUIREMENT_FLAG config is on, and getMCC returns an
     * MCC in the set built below on first use. With the flag off, the set is never built and the
     * MCC is never read.
     */
    public static boolean isLegalRequirementOnForMugshot(Context aContext) {
        boolean result = false;
        ConfigManager lCm = ConfigManager.getInstance(aContext);
        // check for config parameter
        if (lCm.getBooleanConfig(ConfigManager.Configuration.LEGAL_REQUIREMENT_FLAG) == false) {
            result = false;
        } else {
            // check for mcc
            if(legalRequirementMccs == null)
            {
                legalRequirementMccs = new HashSet<String>();

                legalRequirementMccs.add("274");
                legalRequirementMccs.add("244");
                legalRequirementMccs.add("272");
                legalRequirementMccs.add("238");
                legalRequirementMccs.add("204");
                legalRequirementMccs.add("270");
                legalRequirementMccs.add("268");
                legalRequirementMccs.add("647");
                legalRequirementMccs.add("288");
                legalRequirementMccs.add("290");
                legalRequirementMccs.add("362");
                legalRequirementMccs.add("363");
                legalRequirementMccs.add("234");
                legalRequirementMccs.add("208");
                legalRequirementMccs.add("742");
                legalRequirementMccs.add("547");
                legalRequirementMccs.add("340");
                legalRequirementMccs.add("340");
                legalRequirementMccs.add("546");
                legalRequirementMccs.add("647");
                legalRequirementMccs.add("308");
                legalRequirementMccs.add("543");
                legalRequirementMccs.add("202");
                legalRequirementMccs.add("230");
                legalRequirementMccs.add("246");
                legalRequirementMccs.add("278");
                legalRequirementMccs.add("293");
                legalRequirementMccs.add("284");
                legalRequirementMccs.add("242");
                legalRequirementMccs.add("240");
                legalRequirementMccs.add("235");
                legalRequirementMccs.add("262");
                legalRequirementMccs.add("206");
                legalRequirementMccs.add("232");
                legalRequirementMccs.add("214");
                legalRequirementMccs.add("222");
                legalRequirementMccs.add("295");
                legalRequirementMccs.add("248");
                legalRequirementMccs.add("247");
                legalRequirementMccs.add("216");
                legalRequirementMccs.add("260");
                legalRequirementMccs.add("231");
                legalRequirementMccs.add("226");
                legalRequirementMccs.add("228");
                legalRequirementMccs.add("505");
                legalRequirementMccs.add("219");
                legalRequirementMccs.add("655");
                legalRequirementMccs.add("276");

            }
            String mcc = CommonPhoneUtils.getMCC(aContext);
            // getMCC can fall back to the locale, so on a device without a SIM the answer depends
            // on the locale.
            result = legalRequirementMccs.contains(mcc);

        }

        return result;
    }

    /**
     * Requires the active network to be available and in the CONNECTED state; a network that is
     * still CONNECTING gives false.
     */
    public static boolean isNetworkConnected(Activity aActivity) {
        ConnectivityManager cm = (ConnectivityManager) aActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean flag = false;
        if (info != null) {
            if (info.isAvailable()) {
                State st = info.getState();
                if (st != null) {
                    if (st == NetworkInfo.State.CONNECTED) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * The number must be longer than the prefix; otherwise the result is false. Example: "+440123"
     * with prefix "+44" has '0' at index 3, right after the prefix, so it returns true. "0123"
     * with "+44" returns true from its first character.
     */
    public static boolean isNumberStartsWithZero(String aNumber, String aPrefix) {
        boolean result = false;
        if (aNumber != null && aPrefix != null && aNumber.length() > aPrefix.length()) {
            // Check for a zero at the start or right after the prefix
            if (aNumber.charAt(0) == '0' || aNumber.charAt(aPrefix.length()) == '0') {
                result = true;
            }
        }

        return result;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount returns false.
     */
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads the phone pair config, whatever the tablet state, and compares its first comma token
     * with a fixed affiliate ID.
     */
    public static boolean isSEBuild(Context context) {
        ConfigManager cm = ConfigManager.getInstance(context);
        String aPair = cm.getStringConfig(ConfigManager.Configuration.AFFID_SKU_PAIR);
        if (TextUtils.isEmpty(aPair)) {
            return false;
        }
        StringTokenizer strTokenizer = new StringTokenizer(aPair, ",");
        if (!strTokenizer.hasMoreTokens()) {
            return false;
        }
        String affID = strTokenizer.nextToken();
        if (affID.equals("431")) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Lengths 0 to 2 count as not ready. This covers "0" and "", the values getCurrentIMSI returns
     * for missing or rejected IMSIs.
     */
    public static boolean isSIMReady(Context aContext) {
        String currentImsi = getCurrentIMSI(aContext);
        if (currentImsi == null || currentImsi.length() <= 2)
            return false;
        else
            return true;
    }

    public static boolean isSonyEricssonBuild(Context appContext) {
        return isSonyEricssonBuild(
                ConfigManager.getInstance(appContext).getIntegerConfig(ConfigManager.Configuration.VENDOR_ID),
                ConfigManager.getInstance(appContext).getIntegerConfig(ConfigManager.Configuration.RELEASE_ID));
    }

    public static boolean isSonyEricssonBuild(int vendorId, int releaseId) {
        return false;
    }

    /**
     * True only for a non-empty number whose first character is '0'.
     */
    public static boolean isStartsWithZero(String aNumber) {
        boolean result = false;
        if (aNumber != null && aNumber.length() > 0) {
            if (aNumber.charAt(0) == '0') {
                result = true;
            }
        }

        return result;
    }

    /**
     * Decides phone versus tablet and records the answer in StateManager. When no unified SKU pair
     * is configured, FORCE_PHONE and then FORCE_TABLET win first. Above API 3, the manufacturer
     * and model lists come next, then missing telephony hardware, then the screen layout bucket
     * and physical diagonal. A false result from the hardware or screen tests does not call
     * setPhone.
     */
    public static boolean isTablet(Context context) {
        boolean isTablet = false;
        ConfigManager cm = ConfigManager.getInstance(context.getApplicationContext());

        try {
            boolean hasUnifiedSku = false;
            // A UseConfigSpecificMethod thrown here skips the force flags, and detection continues
            // below. The literal text "null" counts as no unified pair.
            String skuPair = cm.getConfig(ConfigManager.Configuration.AFFID_SKU_PAIR_UNIFIED).getValue();
            if (TextUtils.isEmpty(skuPair) == false && skuPair.equalsIgnoreCase("null") == false) {
                hasUnifiedSku = true;
            }
            if (hasUnifiedSku == false) {
                if (ConfigManager.getInstance(context.getApplicationContext()).getBooleanConfig(
                        ConfigManager.Configuration.FORCE_PHONE)) {
                    // Explictly set phone as device type. Return if Force phone
                    // is set.
                    StateManager.getInstance(context.getApplicationContext()).setPhone();
                    return isTablet;
                }
                if (ConfigManager.getInstance(context.getApplicationContext()).getBooleanConfig(
                        ConfigManager.Configuration.FORCE_TABLET)) {
                    // Explictly set tablet as device type. Return if Force
                    // tablet is set.
                    StateManager.getInstance(context.getApplicationContext()).setTablet();
                    return true;
                }
            }
        } catch (UseConfigSpecificMethod e) {
            Tracer.e("PhoneUtils", "Unified SKU", e);
        }

        // On API 3 and below no detection runs, and the result is false unless a force flag
        // already returned.
        if (getSDKVersion(context) > 3) {
            String modelName = android.os.Build.MODEL.toLowerCase();
            Tracer.d("PhoneUtils", "modelName =  " + modelName);
            String manufacturing = SDK4Utils.getManufacturer().toLowerCase();
            Tracer.d("PhoneUtils", "manufacturing =  " + manufacturing);
            // check for phone by manufacturer and model name
            if (phoneManufacturers.contains(manufacturing) == true && phoneModels.contains(modelName) == true) {
                StateManager.getInstance(context.getApplicationContext()).setPhone();
                return isTablet;
            }
            if (tabletManufacturers.contains(manufacturing) == true && tabletModels.contains(modelName) == true) {

                StateManager.getInstance(context.getApplicationContext()).setTablet();
                return true;
            }

            if (hasTelephonyHardware(context.getApplicationContext()) == false) {
                isTablet = true;

            }

            if (isTablet == false) {
                // Decide by the screen size
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                double diagonalDpi = SDK4Utils.getMetricDensityDPI(metrics);
                double yDpi = SDK4Utils.getMetricDensityDPI(metrics);

                // Pixels divided by dots per inch give inches per side. Example: 800 by 1280
                // pixels at 213 dpi gives about 3.76 and 6.01 inches, so the diagonal is about
                // 7.09 inches.
                double metricWPixels = metrics.widthPixels / diagonalDpi;
                double metricHPixels = metrics.heightPixels / yDpi;
                double screenSize = Math.sqrt((metricWPixels * metricWPixels) + (metricHPixels * metricHPixels));
                int lScreenSize = SDK4Utils.getScreenLayoutSize(context);

                Tracer.d("PhoneUtils", "Screen diagnol = " + screenSize);
                Tracer.d("PhoneUtils", "Using metric:");
                Tracer.d("PhoneUtils", "widthPixels: " + metrics.widthPixels + " heightPixels:" + metrics.heightPixels);
                Tracer.d("PhoneUtils", "x_dpi:" + diagonalDpi
                        + " y_dpi" + yDpi);
                Tracer.d("PhoneUtils", "size:" + lScreenSize);
                // Both tests must pass: a LARGE or larger layout bucket and a diagonal above 4.5
                // inches. A large-bucket screen of exactly 4.5 inches stays a phone.
                if (lScreenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    if (screenSize > 4.5) {
                        isTablet = true; // screens larger than 4.5 inches
                                         // count as tablets
                    }
                }
            }
        }

        // Only a true result is written here; the earlier returns already recorded their own
        // answers.
        if (isTablet == true) {
            StateManager.getInstance(context.getApplicationContext()).setTablet();
        }
        return isTablet;
    }

    public static boolean isUnInstallAPPSet() {
        return CommonPhoneUtils.uninstallAppSet;
    }

    /**
     * Looks up the companion package through the application context.
     */
    public static boolean isUninstallerAppInstalled(Context context) {
        return isAppInstalled(context.getApplicationContext(), UNINSTALL_PROTECTION_PACKAGE);
    }

    /**
     * The number must be 9 to 19 characters both before and after dashes are removed, and prefix
     * plus dash-free number must pass PhoneNumberUtils.isGlobalPhoneNumber. Example:
     * "555-123-4567" is 12 characters, becomes "5551234567" (10), and is checked as aNumberPrefix
     * + "5551234567".
     */
    public static boolean isValidBuddyNumber(String aNumber, String aNumberPrefix) {
        boolean result = false;
        if (false == StringUtils.isNullOrEmpty(aNumber)) {
            if (aNumber.length() >= 9 && aNumber.length() <= 19) {
                String aNewNumber = aNumber.replaceAll("-", "");
                if (PhoneNumberUtils.isGlobalPhoneNumber(aNumberPrefix + aNewNumber) == true) {
                    if (aNewNumber.length() >= 9 && aNewNumber.length() <= 19) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * aNumber must not be null. After dashes are removed it needs 9 to 19 characters, a leading
     * "+", and a remainder that Long.parseLong accepts. With at most 18 digits after the "+", the
     * parse cannot overflow a long. Example: "+1-555-123-4567" becomes "+15551234567" and is
     * valid.
     */
    public static boolean isValidNumber(String aNumber) {
        boolean validNum = false;
        String aCheckNumber = aNumber;
        aCheckNumber = aNumber.replace("-", "");
        if ((aCheckNumber.length() >= 9 && aCheckNumber.length() <= 19) && aCheckNumber.charAt(0) == '+') {
            try {
                long lnummer = Long.parseLong(aCheckNumber.substring(1, aCheckNumber.length()));
                validNum = true;
            } catch (Exception exc) {
                // Do nothing, ignore the exception
            }

        }
        return validNum;
    }

    /**
     * Same test as isSEBuild, with a different affiliate ID literal.
     */
    public static boolean isVhaBuild(Context context) {
        ConfigManager cm = ConfigManager.getInstance(context);
        String aPair = cm.getStringConfig(ConfigManager.Configuration.AFFID_SKU_PAIR);
        if (TextUtils.isEmpty(aPair)) {
            return false;
        }
        StringTokenizer strTokenizer = new StringTokenizer(aPair, ",");
        if (!strTokenizer.hasMoreTokens()) {
            return false;
        }
        String affID = strTokenizer.nextToken();
        if (affID.equals("872")) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Starts the view intent from getOpenURLIntent; the new-task flag it carries lets non-activity
     * contexts call this.
     */
    public static void openURL(Context context, String url) {
        context.startActivity(getOpenURLIntent(context, url));
    }

    /**
     * Opens the system uninstall screen for this app's own package. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static void processUninstallation(Context context) {

        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(uninstallIntent);
    }

    /**
     * Registers at most once, and resets the level to -1 first so an old reading is not reported.
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver normally gets the last status
     * right after registering.
     */
    public static void registerBatteryMonitoringListener(Context context) {
        if (batteryReceiver == null) {
            batteryLevel = -1;
            batteryReceiver = new BatteryChangeReceiver();
            final IntentFilter BATTERY_CHANGED_FILTER = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, BATTERY_CHANGED_FILTER);
        }
    }

    /**
     * Does nothing below API 8. The service start depends on the flag, but the screen-on receiver
     * is registered only when none is held, so repeated calls do not stack receivers.
     */
    public static void registerScreenOnAndStartMonitoringService(Context aContext, boolean startService) {
        if (CommonPhoneUtils.getSDKVersion(aContext) >= 8) {
            if (startService) {
                // Start it
                aContext.startService(QuaveVexIntents.MONITORING_SERVICE.getIntentObj(aContext));
            }
            if (screenOnReceiver == null) {
                Tracer.d("PhoneUtils", "register receiver");
                screenOnReceiver = new MonitoringStartReceiver();
                final IntentFilter SCREEN_ON_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);
                aContext.registerReceiver(screenOnReceiver, SCREEN_ON_FILTER);
            }
        }
    }

    /**
     * Acts only when UPA_ENABLED is on and the companion reports protocol 0. It then broadcasts a
     * settings-changed intent whose data URI is aPrefix followed by "list" and whose extras are
     * aData. Any protocol value other than 0 sends nothing.
     */
    public static void sendDatatToUPA(Context aContext, String aPrefix, Bundle aData) {
        if (ConfigManager.getInstance(aContext).getBooleanConfig(ConfigManager.Configuration.UPA_ENABLED)) {
            // Check if the UPA app is installed
            int lCommProtocolVersion = CommonPhoneUtils.getUPACommunicationProtocol(aContext);
            if (lCommProtocolVersion != -1) {
                switch (lCommProtocolVersion) {
                case 0:
                    // Send the intent directly
                    Intent intent = (QuaveVexIntents.getIntent(QuaveVexIntents.CHANGED_SETTINGS_VER_1.toString()))
                            .getIntentObj(aContext);
                    Uri datauri = Uri.parse(aPrefix + "list");
                    intent.setData(datauri);
                    intent.putExtras(aData);
                    aContext.sendBroadcast(intent);
                    break;
                }
            }
        }
    }

    /**
     * Same as the Bundle variant, except that the URI is aPrefix + aPostFix and no extras are
     * attached.
     */
    public static void sendDatatToUPA(Context aContext, String aPrefix, String aPostFix) {
        if (ConfigManager.getInstance(aContext).getBooleanConfig(ConfigManager.Configuration.UPA_ENABLED)) {
            // Check if the UPA app is installed
            int lCommProtocolVersion = CommonPhoneUtils.getUPACommunicationProtocol(aContext);
            if (lCommProtocolVersion != -1) {
                switch (lCommProtocolVersion) {
                case 0:
                    // Send the intent directly
                    Intent intent = (QuaveVexIntents.getIntent(QuaveVexIntents.CHANGED_SETTINGS_VER_1.toString()))
                            .getIntentObj(aContext);
                    Uri datauri = Uri.parse(aPrefix + aPostFix);
                    intent.setData(datauri);
                    aContext.sendBroadcast(intent);
                    break;
                }
            }
        }
    }

    /**
     * Calls SMSManager.sendSMS once per stored buddy entry, passing the message and the entry's
     * value at index 1. An empty list sends nothing.
     */
    public static void sendMessageToAllBuddies(Context aContext, String message) {

        Vector<NameValues> listOfBuddies = StateManager.getInstance(aContext).getBuddyNumbers();
        int listSize = listOfBuddies.size();
        for (int i = 0; i < listSize; i++) {
            SMSManager.sendSMS(message, listOfBuddies.elementAt(i).getValue(1), aContext, false);

        }
    }

    public static void setAppUninstalling(boolean val) {
        CommonPhoneUtils.appUninstalling = val;
    }

    public static void setUNInstallApp(boolean app) {
        CommonPhoneUtils.uninstallAppSet = app;
    }

    /**
     * Empties the app cache directory through deleteDirectoryRecursively, which keeps
     * MMSBrandingID files. The cache directory itself stays, and errors are only logged.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            Tracer.d("PhoneUtils", "Deleting dir " + dir);
            if (dir != null && dir.isDirectory()) {
                deleteDirectoryRecursively(dir);
            }
        } catch (Exception e) {
            Tracer.e("PhoneUtils", "trimCache error", e);
        }
    }

    /**
     * Uninstalls the app, showing the uninstall feedback screen first when
     * online and enabled.
     * 
     * @param context
     */
    public static void uninstallIxsarix(Context context) {
        // Any network state other than DISCONNECTED, including CONNECTING, counts as online here.
        // The preference defaults to true, so feedback is shown unless it has been turned off.
        final State networkState = getNetworkState(context);
        final SharedPreferences prefs = context.getSharedPreferences("rate_the_app", Context.MODE_PRIVATE);
        final boolean isFeedbackEnabled = prefs.getBoolean("uninstall_feedback", true);
        if(!State.DISCONNECTED.equals(networkState) && isFeedbackEnabled)
        {
            final Intent feedbackIntent = QuaveVexIntents.FEEDBACK_ON_UNINSTALL.getIntentObj(context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(feedbackIntent);
        }
        else
        {
            processUninstallation(context);
        }
    }

    /**
     * Returns true when the config entry is null, when the list is "ALL", or when the list fails
     * StringUtils.isValidMCCString. Otherwise it is true only if the MCC+MNC exactly equals one
     * comma entry. Example: list "23410,23415" with SIM operator "23415" passes, while "2341" does
     * not.
     */
    public static boolean validRegion(Context context) {
        boolean res = true;
        try {
            if (ConfigManager.getInstance(context).getConfig(ConfigManager.Configuration.ALLOW_MCC_MNC) == null) {
                Tracer.d("PhoneUtils", "PhoneUtils.validRegion()::getConfig is returning null");
            } else {
                String regionList = ConfigManager.getInstance(context).getConfig(ConfigManager.Configuration.ALLOW_MCC_MNC)
                        .getValue();
                // A null or empty SIM operator is replaced by getMCC plus getMNC. While roaming,
                // getMCC takes the MCC from the IMSI, while getMNC still reads the network
                // operator.
                String lMCCMNC = getIMSIMCCMNC(context);
                if (TextUtils.isEmpty(lMCCMNC)) {
                    Tracer.d("PhoneUtils", "Fetching MCC+MNC from SIM failed. So getting Network MCC+MNC");
                    lMCCMNC = getMCC(context) + getMNC(context);
                }
                Tracer.d("PhoneUtils", "checking " + lMCCMNC + " against " + regionList);
                if (!regionList.equalsIgnoreCase("ALL")) {
                    if (StringUtils.isValidMCCString(regionList)) {
                        int result = Arrays.asList(regionList.split(",")).indexOf(lMCCMNC);
                        if (result != -1) {
                            res = true;
                        } else {
                            res = false;
                        }
                    }
                }
            }
        } catch (UseConfigSpecificMethod e) {
            Tracer.e("PhoneUtils", "validRegion::Exception", e);
            res = false;
        }

        return res;
    }
    
    /**
     * True only for a CDMA phone whose SIM state is absent and for which getCurrentIMSI still
     * yields more than two characters, which requires the telephony layer to report a subscriber
     * ID.
     */
    public static boolean verifyIsCDMAPhoneAndWithoutSim(Context context) {
        boolean result = false;
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Tracer.d("PhoneUtils", "Phone Type = " + telManager.getPhoneType());
        // Check for the case CDMA phone without a SIM
        if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            Tracer.d("PhoneUtils", "Sim State = " + telManager.getSimState());
            if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                // Only the presence of an IMSI counts as a CDMA phone without a SIM
                String IMSI = getCurrentIMSI(context);
                Tracer.d("PhoneUtils", "IMSI = " + IMSI);
                if (IMSI != null && IMSI.length() > 2) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returned by the two SIM-check methods. SAFE and UNSAFE come from StateManager.isSafeSimIMSI,
     * and SAME and DIF say whether the IMSI equals the stored SIM. The other four values give the
     * reason no comparison was made.
     */
    public enum SimState {
        SAFE_SAME, SAFE_DIF, UNSAFE_SAME, UNSAFE_DIF, NO_SIM, OFFLINE, UNKNOWN, SIM_PIN_REQUIRED
    }
}
