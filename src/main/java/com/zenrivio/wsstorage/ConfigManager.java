/*
 * Keeps the app's typed settings as text rows in a database reached through a cached adapter, and
 * serves them through one lazily built, process-wide instance. Every read or write takes the
 * shared DBAdapter.syncObject lock and wraps the work in an open and close of the adapter. A key
 * with no row reads as its enum default, and the typed getters parse the text, falling back first
 * to that default and then to zero. When the instance is first built, a version-code check reloads
 * the raw build config resource, which also rebuilds the MCC/MNC-keyed tables of MO routes and
 * branding ids. The stored license type then selects feature enums and labels, while route and
 * branding lookups fall back from the exact MCC/MNC pair to MCC alone and then to the empty pair.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zenrivio.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.resources.R;
import com.ixsarix.dynamicBranding.DynamicBrandingIdFetcher;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A singleton: the constructor is private, and getInstance or resetInstance attach a context and
 * an adapter before any accessor can run.
 */
public class ConfigManager {

    /**
     * Shared by all callers. getInstance and resetInstance set it; setInstanceToNull clears it,
     * and so does a failed build, so the next getInstance call tries again.
     */
    private static ConfigManager instance = null;
    /**
     * Each method here opens and closes it inside a block synchronized on DBAdapter.syncObject.
     * The exceptions are refreshKey and the cache clear in SetDefaultConfig, which call it without
     * opening it.
     */
    CachedDBAdapter dbAdapter;
    private Context context;
    /**
     * When this is true during a version upgrade, checkVersionUpgrade writes every enum default
     * over the stored rows and then sets it back to false.
     */
    private static boolean pendingDefaultsInsert = false;

    /**
     * Shared-preferences file and key where isIntelBuild(Context) looks up the stored branding id;
     * an absent key reads as an empty string.
     */
    public static final String BRANDING_ID_FILE = "MMSBrandingID";
    public static final String BRANDING_ID = "branding_id";
    /**
     * The manufacturer constant is compared with Build.MANUFACTURER case-sensitively, while the
     * model constant below is compared ignoring case.
     */
    public static final String MANUFACTURER_AMAZON = "Amazon";
    public static final String KINDLE_FIRE_GEN_1 = "Kindle Fire";


    /**
     * Bit flags tested by showFreemiumFeature. Each is a distinct power of two, so they combine
     * with OR; for example, SHOW_PREMIUM_LABEL | SHOW_FEATURE_MATRIX_ON_SUB_INFO is 0x5.
     */
    public static final int SHOW_PREMIUM_LABEL = 0x1;
    public static final int SHOW_FEATURE_MATRIX_ON_UPSELL_SCREEN = 0x2;
    public static final int SHOW_FEATURE_MATRIX_ON_SUB_INFO = 0x4;
    
	private  ConfigManager() {
		// do nothing
	}

    /**
     * Synchronized on the class, so two threads cannot both build the first instance. The first
     * call keeps the application context, creates the adapter and runs checkVersionUpgrade, which
     * may load the whole build config. If any step throws, the error is logged, the field is reset
     * and this call returns null, so callers must be ready for null.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new ConfigManager();
                instance.context = context.getApplicationContext();
                instance.dbAdapter = new CachedDBAdapter(context);
                instance.checkVersionUpgrade();
            } else if (instance.context == null) {
                // This only fills in a missing context on an existing instance; a context that is
                // already set is left unchanged.
                instance.context = context;
            }
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception ", e);
            instance = null; // allow it to be reloaded again
        }
        return instance;
    }

    /**
     * Builds and version-checks a complete new manager before assigning it. If any step throws,
     * the exception is dropped without logging and the previous instance, possibly null, stays in
     * place.
     */
    public static void resetInstance(Context context) {
        try {
            ConfigManager manager = new ConfigManager();
            manager.context = context.getApplicationContext();
            manager.dbAdapter = new CachedDBAdapter(context);
            manager.checkVersionUpgrade();
            instance = manager;
        } catch (Exception en) {
        }
    }

    /**
     * After this, the next getInstance call builds a fresh manager and runs the version check
     * again.
     */
    public static void setInstanceToNull(){
    	instance = null;
    }

    /**
     * Shared read path for the typed getters. It returns the stored row, or a new ConfigValue
     * carrying the enum default and type when no row exists, so it never returns null. It does not
     * check isDefaultMethodSupported, so the typed getters can also read keys that getConfig
     * refuses.
     */
    private ConfigValue loadConfigValue(Configuration key) {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            ConfigValue cv = dbAdapter.getConfig(key);
            if (cv == null) {
                cv = new ConfigValue(key.toString(), key.getDefaultValue(), key.getType().toString());
            }
            dbAdapter.close();
            return cv;
        }
    }

    /**
     * Returns the stored text unchanged, or the enum default when no row exists; no parsing
     * happens here.
     */
    public String getStringConfig(Configuration key) {
        ConfigValue cv = loadConfigValue(key);
        return cv.getValue();
    }
    
    /**
     * Upsert for any key: it inserts a row with the enum type when none exists and otherwise
     * updates the value. Unlike setConfig, it skips the isDefaultMethodSupported check and creates
     * missing rows.
     */
    public void updateDB(Configuration key , String value) {
		synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			if (dbAdapter.getConfig(key) == null) {
				Tracer.d("ConfigManager", "Inserting " + key.toString() + " with value " + value);
				dbAdapter.insertConfig(key.toString(), key.getType().toString(), value);
			} else {
				Tracer.d("ConfigManager", "updating " + key.toString() + " with value " + value);
				dbAdapter.updateConfig(key.toString(),value);
			}
			dbAdapter.close();
		}
	}

    /**
     * Parses the stored text. On any failure it logs and parses the enum default instead, and if
     * that also fails the result is 0. Example: stored "abc" for LICENSE_TYPE falls back to its
     * default "2" and returns 2.
     */
    public int getIntegerConfig(Configuration key) {
        ConfigValue cv = loadConfigValue(key);
        int value = 0;

        try {
            value = Integer.parseInt(cv.getValue());
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in trying to parse integer config " + key, e);
            try {
                value = Integer.parseInt(key.getDefaultValue());
            } catch (Exception ep) {
                Tracer.e("ConfigManager", "Exception in trying to parse integer config default value " + key, ep);
            }
        }
        
        return value;
    }
    
    /**
     * Same fallback chain as getIntegerConfig but with long parsing, and it catches only
     * NumberFormatException, so other failures propagate. A stored null still reaches the
     * fallback, because Long.parseLong(null) throws NumberFormatException.
     */
    public long getLongConfig(Configuration key) {
        ConfigValue cv = loadConfigValue(key);
        long value = 0;

        try {
            value = Long.parseLong(cv.getValue());
        } catch (NumberFormatException e) {
            Tracer.e("ConfigManager", "Exception in trying to parse integer config " + key, e);
            try {
                value = Long.parseLong(key.getDefaultValue());
            } catch (NumberFormatException ep) {
                Tracer.e("ConfigManager", "Exception in trying to parse integer config default value " + key, ep);
            }
        }
        
        return value;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes", an empty
     * string and null all give false.
     */
    public boolean getBooleanConfig(Configuration key) {
        ConfigValue cv = loadConfigValue(key);
        return Boolean.parseBoolean(cv.getValue());
    }

    /**
     * Whole-row read for keys whose enum entry allows the default methods. The five keys built
     * with false throw UseConfigSpecificMethod before any database work. A missing row yields a
     * ConfigValue holding the default, as in loadConfigValue.
     */
    public ConfigValue getConfig(Configuration key) throws UseConfigSpecificMethod {
        if (!key.isDefaultMethodSupported()) {
            throw new UseConfigSpecificMethod();
        }

        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();

            ConfigValue cv = dbAdapter.getConfig(key);
            if (cv == null) {
                cv = new ConfigValue(key.toString(), key.getDefaultValue(), key.getType().toString());
            }
            dbAdapter.close();

            return cv;
        }
    }

    public boolean isGeneralSmsAllowed() {
        return getBooleanConfig(Configuration.ALLOW_SMS_COMMANDS);
    }

    public boolean isAuthSimCommand() {
        return getBooleanConfig(Configuration.IS_AN_AUTHSIM);
    }

    /**
     * Reduces to IS_AN_AUTHSIM or ALLOW_SMS_COMMANDS: when IS_AN_AUTHSIM is true, sending is
     * allowed whatever ALLOW_SMS_COMMANDS says. Each call reads the database up to three times.
     */
    public boolean canSendSMS() {
        return (isAuthSimCommand() || (!isAuthSimCommand() && isGeneralSmsAllowed()));
    }

    public boolean isFlex() {
        return getBooleanConfig(Configuration.IS_FLEX);
    }

    /**
     * Reads only the stored flag; isIntelBuild(Context) below is the variant that also sets the
     * flag from the branding preference.
     */
    public boolean isIntelBuild() {
        return getBooleanConfig(Configuration.IS_INTEL_BUILD);
    }

    /**
     * Checks the stored branding id for the Intel build and enables the Intel build flag if it matches
     */
    public boolean isIntelBuild(Context context) {
        // A match needs the trimmed preference value to equal the branding literal exactly. A
        // match also stores the flag as true, while a non-match leaves the stored flag untouched.
        boolean lIsIntelBuild = false;
        Tracer.d("ConfigManager", "isIntelBuild(Context context) called ");
        String lBrandingId = context.getSharedPreferences(BRANDING_ID_FILE, 0).getString(BRANDING_ID, "");
        Tracer.d("ConfigManager", "isIntelBuild:lBrandingId = " + lBrandingId);
        if (!TextUtils.isEmpty(lBrandingId) && lBrandingId.trim().equals("Intel_922")) {
            lIsIntelBuild = true;
        }
        if (lIsIntelBuild) {
            try {
                // A failed write is only logged; the method still reports true.
                setConfig(Configuration.IS_INTEL_BUILD, "true");
                Tracer.d("ConfigManager", "Enabling isIntelBuild");
            } catch (Exception e) {
                Tracer.e("ConfigManager", "Exception thrown in setConfig of Intel build", e);
            }
        }
        Tracer.d("ConfigManager", "lIsIntelBuild = " + lIsIntelBuild);
        return lIsIntelBuild;
    }

    public boolean isTrialModeNotificationEnabled() {
        return getBooleanConfig(Configuration.FEATURE_TRIAL_MODE_NOTIFICATION);
    }

    public boolean isKindleFireFirstGen(){
    	if (Build.MODEL.equalsIgnoreCase(KINDLE_FIRE_GEN_1)){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * Returns true for every device whose manufacturer is not exactly the manufacturer constant;
     * for that manufacturer the answer is the first-generation model check.
     */
    public boolean ifAmazoncheckForKindleFireFirstGen(){
    	if (Build.MANUFACTURER.equals(MANUFACTURER_AMAZON)){
    		return isKindleFireFirstGen();
    	}else{
    		return true;
    	}
    }
    
    public int getMaxFailedPINAttempt() {
        return getIntegerConfig(Configuration.MAX_FAILED_PIN_ATTEMPT);
    }

    public int getPINDisableInterval() {
        return getIntegerConfig(Configuration.DURATION_PIN_DISABLE_IN_MILLISEC);
    }

    public int getARPScanDuration() {
        return getIntegerConfig(Configuration.DURATION_ARP_SCAN_IN_SEC);
    }

    public boolean displayPINCreationFields() {
        return getBooleanConfig(Configuration.CREATE_PIN);
    }

    /**
     * Stores the flag as the text "true" or "false", which getBooleanConfig reads back; failures
     * are logged, not thrown.
     */
    public void setPINCreationQuestion(boolean enable) {
        try {
            setConfig(Configuration.CREATE_PIN, enable ? "true" : "false");
            Tracer.d("ConfigManager", "Enabling/disabling PIN creation");
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception thrown in setConfig of PIN creation", e);
        }
    }

    public boolean isPreLoadEnabled() {
        return getBooleanConfig(Configuration.PRELOAD_ENABLED);
    }

    public boolean isSmsMultipartFeatureEnabled() {
        return getBooleanConfig(Configuration.SMSFRAGMENT_FEATURE_ENABLED);
    }

    /**
     * Read, increment and write happen under the lock, so concurrent callers receive distinct
     * values. It reads through the adapter because getConfig refuses FILE_COUNT. A missing row or
     * unparsable value restarts from the default, so with default "0" the returned count is 1.
     */
    public int getNextFileCount() {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            int count;

            try {
                count = Integer.parseInt(dbAdapter.getConfig(Configuration.FILE_COUNT).getValue());
            } catch (Exception e) {
                Tracer.e("ConfigManager", "Exception in trying to parse integer config " +
                        Configuration.FILE_COUNT, e);
                count = Integer.parseInt(Configuration.FILE_COUNT.getDefaultValue());
            }

            // The incremented value is both stored and returned, so each count handed out is one
            // more than the stored value before the call.
            count++;
            dbAdapter.updateConfig(Configuration.FILE_COUNT.toString(), String.valueOf(count));
            dbAdapter.close();
            return count;
        }
    }
    
    /**
     * Maps the license type to a stored MSS enum: 1 reads the trial key, 3 and 4 the paid key, and
     * 0, 2 and every other value the free key, because the default label shares that case group.
     * If the lookup throws, the text stays empty and the key's default is used.
     */
    public long getMSSEnum(int licenseType) {
        String strFeatureEnum = "";
        String defaultEnumValue = "";
        try {
            switch (licenseType) {
                case 1: {
                    defaultEnumValue = Configuration.MSS_TRIAL_ENUM.defaultValue;
                    strFeatureEnum = getConfig(Configuration.MSS_TRIAL_ENUM).getValue();
                    break;
                }
                case 2:
                default:
                case 0: {
                    defaultEnumValue = Configuration.MSS_FREE_ENUM.defaultValue;
                    strFeatureEnum = getConfig(Configuration.MSS_FREE_ENUM).getValue();
                    break;
                }
                case 3:
                case 4: {
                    defaultEnumValue = Configuration.MSS_PAID_ENUM.defaultValue;
                    strFeatureEnum = getConfig(Configuration.MSS_PAID_ENUM).getValue();
                    break;
                }
            }
        } catch (Exception e) {
            Tracer.e("ConfigManager", "getMSSEnum(licenseType) :: error in fetching enum", e);
        }
        Tracer.d("ConfigManager", "getLicType " + licenseType + "strFeatureEnum " + strFeatureEnum);

        // The text is trimmed before parsing, so " 255 " gives 255. An empty, null or non-numeric
        // value falls back to the enum default, which is "0" for all three keys, so a bad value
        // yields 0.
        long featureEnum = 0;
        try {
            featureEnum = Long.parseLong(strFeatureEnum.trim());
        } catch (Exception en) {
            featureEnum = Long.parseLong(defaultEnumValue);
        }
        return featureEnum;
    }
    
    /**
     * Uses the stored license type, or 1 if reading it throws.
     */
    public long getMSSEnum() {
        return getMSSEnum(getLicenseType());
    }

    public String getAnalyticsKey() {
        return getStringConfig(Configuration.ANALYTICS_KEY);
    }

    /**
     * getLongConfig already falls back to the default and then to 0 for unparsable text, so the
     * literal seed is returned only when the database read itself throws.
     */
    public long getDisplayEnum() {
        long featureEnum = 134217727;
        try {
            featureEnum = getLongConfig(Configuration.DISPLAY_ENUM);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "getDisplayEnum :: error in fetching enum", e);
        }
        return featureEnum;
    }
    
    /**
     * Parses the raw text directly; a failure in the read or the parse gives 0, not the enum
     * default.
     */
    public long getMSSDisplayEnum() {
        long featureEnum = 0;
        try {
            featureEnum = Long.parseLong(getConfig(Configuration.MSS_DISPLAY_ENUM).getValue());
        } catch (Exception e) {
            Tracer.e("ConfigManager", "getDisplayEnum :: error in fetching enum", e);
        }
        return featureEnum;
    }

        
    /**
     * Unlike getMSSEnum, a read or parse failure returns this literal rather than the enum default
     * "0"; a stored value that parses is returned unchanged.
     */
    public long getMSSFreeEnum() {
        long featureEnum = 129;
        try {
            featureEnum = Long.parseLong(getConfig(Configuration.MSS_FREE_ENUM).getValue());
        } catch (Exception e) {
            Tracer.e("ConfigManager", "getFreeEnum :: error in fetching FREE enum", e);
        }
        Tracer.d("ConfigManager", "getMSSFreeEnum.MSSfreeEnum = " + featureEnum);
        return featureEnum;
    }


    /**
     * Same pattern as getMSSFreeEnum, but over FREE_ENUM with its own literal fallback.
     */
    public long getFreeEnum() {
        long featureEnum = 110186280;
        try {
            featureEnum = Long.parseLong(getConfig(Configuration.FREE_ENUM).getValue());
        } catch (Exception e) {
            Tracer.e("ConfigManager", "getFreeEnum :: error in fetching FREE enum for features", e);
        }
        Tracer.d("ConfigManager", "getMSSFreeEnum.featureEnum = " + featureEnum);
        return featureEnum;
    }

    /**
     * getIntegerConfig already turns bad text into the default "2", so the seed 1 is returned only
     * if the database read throws.
     */
    private int getLicenseType() {
        int licenseType = 1;

        try {
            licenseType = getIntegerConfig(Configuration.LICENSE_TYPE);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in converting license type string to integer", e);
        }

        return licenseType;
    }

    public long getCurrentApplicationEnum() {
        return getCurrentApplicationEnum(getLicenseType());
    }

    /**
     * Same license mapping as getMSSEnum, over the non-MSS keys: 1 selects TRIAL_ENUM; 0, 2 and
     * any unknown type select FREE_ENUM; 3 and 4 select PAID_ENUM. An exception from any read
     * leaves the result at 0.
     */
    public long getCurrentApplicationEnum(int licenseType) {
		long featureEnum = 0;

        try {
			switch (licenseType) {
				case 1: {
                    featureEnum = getLongConfig(Configuration.TRIAL_ENUM);
                    // For a trial, when the flag read by isIntelBuild() is true and StateManager
                    // reports the device not yet activated, the trial enum is replaced by
                    // SILENT_ENUM.
                    if (isIntelBuild() && !StateManager.getInstance(context).isActivated()) {
                    	featureEnum = getLongConfig(Configuration.SILENT_ENUM);
					}
					break;
				}
				case 0:
				case 2: {
                    featureEnum = getLongConfig(Configuration.FREE_ENUM);;
					break;
				}
				case 3:
				case 4: {
                    featureEnum = getLongConfig(Configuration.PAID_ENUM);
					break;
				}
				default: {
                    featureEnum = getLongConfig(Configuration.FREE_ENUM);;
					break;
				}
			}
		} catch (Exception e) {
			Tracer.e("ConfigManager", "getCurrentApplicationEnum(licenseType) :: error in fetching enum", e);
		}

		Tracer.d("ConfigManager", "getCurrentApplicationEnum(licenseType).featureEnum = " +
                featureEnum);
		return featureEnum;
	}
    
    /**
     * Starts with the trial label, so an unknown license type and any exception, which is
     * swallowed, both return it. Types 0 and 2 map to the free label, and 3 and 4 to the full one.
     */
    public String getLicenseString() {
        int licenseType = 1;
        String licenseString = context.getString(R.string.ws_payment_license_trial);

        try {
            licenseType = getIntegerConfig(Configuration.LICENSE_TYPE);

            switch (licenseType) {
                case 1: {
                    licenseString = context.getString(R.string.ws_payment_license_trial);
                    break;
                }
                case 0:
                case 2: {
                    licenseString = context.getString(R.string.ws_payment_license_free);
                    break;
                }
                case 3:
                case 4: {
                    licenseString = context.getString(R.string.ws_payment_license_full);
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
        }

        return licenseString;
    }
    
    /**
     * Configuration reset: every key gets its enum default, then loadBuildConfig(true) writes the
     * build values over those defaults and rebuilds the route and branding tables. The order
     * matters, since reversing it would leave enum defaults in place of build values.
     */
    public void SetDefaultConfig() {
        Tracer.d("ConfigManager", "SetDefaultConfig ");

        // Clears the cache of the singleton's adapter before any row is rewritten.
        instance.dbAdapter.cleanCache();
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            for (Configuration key : Configuration.values()) {
                dbAdapter.insertConfig(key.toString(), key.getType().toString(), key.getDefaultValue());
                Tracer.d("ConfigManager", "Overwriting " + key.toString() + "with value = " + key.getDefaultValue());
            }
            dbAdapter.close();
        }

        loadBuildConfig(true);
    }

    /**
     * Loads default configurations from the build config resource.
     * Existing values are overwritten when forceOverwrite is set.
     */
    private void loadBuildConfig(final boolean forceOverwrite) {
        // Everything runs under one lock and one transaction. The MO route and branding tables are
        // emptied first on every call, whatever forceOverwrite says, because each load rebuilds
        // them from the file.
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.deleteAllMORoutes();
            dbAdapter.deleteAllBrandingEntry();
            dbAdapter.beginTransaction();

            // Each non-empty line that does not start with '#' is split on ';' as NAME;type;value
            // with an optional fourth field. Lines with fewer than three fields are skipped.
            DataInputStream input = new DataInputStream(context.getResources().openRawResource(R.raw.build_config));

            // forceOverwrite applies to every ordinary key, while the fourth field can force a
            // single key on its own.
            boolean update = forceOverwrite;
            String line = null;
            try {
                line = input.readLine();
            } catch (IOException e2) {
                Tracer.e("ConfigManager", "", e2);
            }
            // The finally block reads the next line even when the body throws, so one bad line is
            // skipped instead of ending the loop. A read error leaves line null and ends the loop.
            while (null != line) {
                try {
                    if (line.length() > 0 && line.charAt(0) != '#') {
                        StringTokenizer tk = new StringTokenizer(line, ";");
                        if (tk.countTokens() >= 3) {
                            try {
                                String name = tk.nextToken();
                                String type = tk.nextToken();
                                String val = tk.nextToken();

                                // An unknown name throws IllegalArgumentException, which is caught
                                // below, so that line is skipped and nothing is written for it.
                                Configuration key = Configuration.valueOf(name);
                                
                                // SERVER_MSISDN never goes into the config table. Its value is
                                // either a bare MSISDN, stored as the ("", "") default route, or
                                // MCC,MNC,MSISDN; any other number of comma parts is ignored.
                                // Example: "310,05,12345" adds a route for MCC "310" and MNC "5".
                                if (key.equals(Configuration.SERVER_MSISDN)) {
                                    if(null != val) {
                                        String[] values = val.split(",");
                                        if(1 == values.length) {    
                                            // only msisdn present no mcc and mnc
                                            addMORoute("", "", val);
                                        }else if(3 == values.length) {
                                            String MCC = values[0];
                                            String MNC = values[1];
                                            // If MNC is of format 05, change it into 5
                                            while (MNC.length() > 1 && '0' == MNC.charAt(0)) {
                                                MNC = MNC.substring(1);
                                            }
                                            val = values[2];
                                            // addMORoute takes DBAdapter.syncObject again; Java
                                            // monitors are reentrant, so the nested lock does not
                                            // block.
                                            addMORoute(MCC, MNC, val);
                                        }
                                    } 
                                }else if(key.equals(Configuration.MMS_BRANDING_ID)){
                                	Tracer.d("ConfigManager", "Branding id obtained");
                                    if(null != val) {
                                        String[] values = val.split(",");
                                        if(1 == values.length) {    
                                            // only branding id present no mcc and mnc
                                        	Tracer.d("ConfigManager", "only branding id is present: " + val);
                                        	Tracer.d("ConfigManager", "mcc and mnc not present branding id: " + val);
                                            addBrandingEntry("", "", val);
                                        }else if(3 == values.length) {
                                            String MCC = values[0];
                                            if (values[1] == null) values[1] = "";
                                            String MNC = values[1];
                                            String brandingId = values[2];
                                            Tracer.d("ConfigManager", "MCC: " + MCC + " MNC: " + MNC);
                                            Tracer.d("ConfigManager", "mcc, mnc and branding id is present: " + brandingId);
                                            addBrandingEntry(MCC, MNC, brandingId);
                                        }
                                    } 
                                }else {
                                    // Once the three fields are taken, exactly one remaining token
                                    // that reads "true" forces this key to be overwritten. With no
                                    // fourth field, or more than four fields, replace stays false.
                                    boolean replace = false;
                                    if (tk.countTokens() == 1) {
                                        String value = tk.nextToken();
                                        if (value.equalsIgnoreCase("true")) {
                                            replace = true;
                                        }
                                    }

                                    // Without force, an existing row is left alone, so values
                                    // stored at runtime survive a version upgrade and only keys
                                    // new to the database are added.
                                    if (update || replace) {
                                        Tracer.d("ConfigManager", "Overwriting " + key.toString() + " with value " + val);
                                        dbAdapter.insertConfig(key.toString(), type, val);
                                    } else {
                                        if (dbAdapter.getConfigFromDB(key.toString()) == null) {
                                            Tracer.d("ConfigManager", "Inserting " + key.toString() + " with value " + val);
                                            dbAdapter.insertConfig(key.toString(), type, val);
                                        } 
                                    }
                                    
                                    // Re-apply the build value for the PT URL whenever one is already stored
                                    if (key.equals(Configuration.SERVER_PT_URL)) {
                                        String currentValue = null;
                                        // By this point a row was either just written or already
                                        // existed, so the build value ends up stored even when
                                        // update and replace were both false.
                                        ConfigValue ptValue = dbAdapter.getConfigFromDB(key.toString());
                                        if(ptValue != null)
                                            currentValue = ptValue.getValue();
                                        if (currentValue != null) {
                                            Tracer.d("ConfigManager", "PT_URL Check: Overwriting current value " + currentValue + " with value " + val);
                                            dbAdapter.insertConfig(key.toString(), type, val);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Tracer.e("ConfigManager", "Exception in adding config file values", e);
                            }
                        }
                    }
                } finally {
                    line = null;
                    try {
                        line = input.readLine();
                    } catch (IOException e) {
                        Tracer.e("ConfigManager", "", e);
                    }
                }
            }

            try {
                input.close();
            } catch (IOException e) {
                Tracer.e("ConfigManager", "", e);
            }

            // Insert defaults for any configuration missing from the build config
            for (Configuration key : Configuration.values()) {
                // This runs in the same transaction after the file is read, so a key present in
                // the file keeps its file value and only absent keys get the enum default.
                ConfigValue cv = dbAdapter.getConfigFromDB(key.toString());
                if (cv == null) {
                    Tracer.d("ConfigManager", "Inserting " + key.toString() + " with value " + key.getDefaultValue());
                    dbAdapter.insertConfig(key.toString(), key.getType().toString(), key.getDefaultValue());
                }
            }

            // The transaction is marked successful before it ends, so all the deletes and inserts
            // above are committed together.
            dbAdapter.setTransactionSuccessful();
            dbAdapter.endTransaction();
            dbAdapter.close();
        }

        // Checked after the lock is released. isIntelBuild(Context) may store the build flag, and
        // the data save below takes the lock again on its own.
        if (isIntelBuild(context)) {
			Tracer.d("ConfigManager", "saveIntelVplData called");
            saveIntelVplData();
        }
    }
    /**
     * Increments and stores CLIENT_SEQ_NUM under the lock and returns the new value, so the first
     * call after the default "0" returns 1. There is no fallback here: a missing row or
     * non-numeric text throws to the caller.
     */
    public long getNextClientSeqNumber() {
		synchronized (DBAdapter.syncObject) {
			long nextSeqNum;
			dbAdapter.open();
			
			String seqNum = dbAdapter.getConfig(Configuration.CLIENT_SEQ_NUM).getValue();
            nextSeqNum = Long.parseLong(seqNum) + 1;
			dbAdapter.updateConfig(Configuration.CLIENT_SEQ_NUM.toString(), "" + nextSeqNum);
			
			dbAdapter.close();
			Tracer.d("ConfigManager", "Get next client seq # from database:" + nextSeqNum);			
            return nextSeqNum;
		}
	}
    
    /**
     * Overwrites the counter directly; any failure is logged, and the final log line runs either
     * way.
     */
    public void setClientSeqNumber(long seqNum) {
    	try {
			synchronized (DBAdapter.syncObject) {
				dbAdapter.open();
				dbAdapter.updateConfig(Configuration.CLIENT_SEQ_NUM.toString(), "" + seqNum);
				dbAdapter.close();				
			}
		} catch (Exception e) {
			Tracer.d("ConfigManager", "setClientSeqNumber()", e);
		}
        Tracer.d("ConfigManager", "Set next client seq # into database:" + seqNum);
	}	

	/**
	 * Returns the stored value without changing it; as in getNextClientSeqNumber, missing or
	 * non-numeric text throws.
	 */
	public long getLastServerSeqNumber() {
		synchronized (DBAdapter.syncObject) {
			long lastSeqNum;
			
			dbAdapter.open();
			String seqNum = dbAdapter.getConfig(Configuration.SERVER_SEQ_NUM).getValue();
			lastSeqNum = Long.parseLong(seqNum);
			
			dbAdapter.close();
            Tracer.d("ConfigManager", "Get last server seq # from database:" + lastSeqNum);			
            return lastSeqNum;
		}
	}
	
	public void setServerSeqNumber(long seqNum) {
		synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			
			dbAdapter.updateConfig(Configuration.SERVER_SEQ_NUM.toString(), "" + seqNum);
			
			dbAdapter.close();
            Tracer.d("ConfigManager", "Set next server seq # into database:" + seqNum);			
		}
	}	
	
	/**
	 * Only keys built with defaultMethodSupported may be written here. The value goes through "" +
	 * value, so a null argument is stored as the text "null", which getUpsellStagesJSON and
	 * getDebugLogsJSON treat as empty.
	 */
	public void setConfig(Configuration key, String value) throws UseConfigSpecificMethod {
        if (!key.isDefaultMethodSupported()) {
            throw new UseConfigSpecificMethod();
        }

        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.updateConfig(key.toString(), "" + value);
            dbAdapter.close();
        }
    }

    /**
     * Unlike setConfig, these typed setters skip the isDefaultMethodSupported check, so they can
     * write keys that setConfig refuses.
     */
    public void setIntegerConfig(Configuration key, int value) {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.updateConfig(key.toString(), "" + value);
            dbAdapter.close();
        }
    }
    
    public void setLongConfig(Configuration key, long value) {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.updateConfig(key.toString(), "" + value);
            dbAdapter.close();
        }
    }
	
	/**
	 * Delegates without taking DBAdapter.syncObject and without opening the adapter.
	 */
	public void refreshKey(){
		
	        dbAdapter.refreshKey();
	}
    /**
     * Adds a new MO message routing entry for provided MCC/MNC pair
     * 
     * @param mcc
     * @param mnc
     * @param msisdn
     */
    public void addMORoute(String mcc, String mnc, String msisdn) {
        Tracer.d("ConfigManager", "Adding MO route: MCC = " + mcc + " MNC = " + mnc + " MSISDN = " + msisdn);
    	// A null MCC or MNC becomes the empty string, the same placeholder the lookup fallbacks
    	// query, so such routes are found by the MCC-only or ("", "") searches.
    	if(null == mcc) {
    		mcc = "";
    	}
    	
    	if(null == mnc) {
    		mnc = "";
    	}
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.addMORoutingRow(mcc, mnc, msisdn);
            dbAdapter.close();
        }
    }

     /**
     * Adds a new branding ID entry for provided MCC/MNC pair
     *
     * @param mcc
     * @param mnc
     * @param brandingID
     */
    public void addBrandingEntry(String mcc, String mnc, String brandingID) {
        Tracer.d("ConfigManager", "Adding Branding: MCC = " + mcc + " MNC = " + mnc + " Branding = " + brandingID);
        // Same null-to-empty normalization as addMORoute, so entries line up with the empty keys
        // that getBrandingID queries.
        if(null == mcc) {
            mcc = "";
        }

        if(null == mnc) {
            mnc = "";
        }
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.addBrandingEntryRow(mcc, mnc, brandingID);
            dbAdapter.close();
        }
    }

    public void deleteAllMORoutes() {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.deleteAllMORoutes();
            dbAdapter.close();
        }
    }
    
    
    /**
     * Returns null when no branding row matches the exact pair; getBrandingID uses that null to
     * move on to the next fallback.
     */
    private String queryBrandingRoute(String mcc, String mnc) {
        String brandingId = null;
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            
            brandingId = dbAdapter.getBrandngRouteMSISDN(mcc, mnc);
            dbAdapter.close();
        }
        return brandingId;
    }
    
    
    /**
     * Prefers the MCC kept by StateManager and reads the IMSI only when that is empty. With a
     * stored MCC the MNC stays empty, so the first lookup already works on MCC alone.
     */
    public String getBrandingID() {
    	String lMCC = StateManager.getInstance(context).getMCC();
    	String lMNC = "";
    	String lBrandingId = "";
    	
    	if(null == lMCC || lMCC.length() == 0){
    		Tracer.d("ConfigManager", "no activated yet");
    		String lIMSI = CommonPhoneUtils.getCurrentIMSI(context);
    		Tracer.d("ConfigManager", "imsi for branding: " + lIMSI);
    		// The IMSI must be longer than five characters: the first three give the MCC and the
    		// next two the MNC. For example, IMSI "310260123456789" yields MCC "310" and MNC "26";
    		// a shorter or null IMSI leaves both as they were.
    		if((null != lIMSI) && (lIMSI.length() > 5)) {
    			lMCC = lIMSI.substring(0,3);
        		lMNC = lIMSI.substring(3,5);
    		}
    	}
    	
    	if(null == lMCC) {
    		lMCC = "";
    	}
    	
    	if(null == lMNC) {
    		lMNC = "";
    	}
    	Tracer.d("ConfigManager", "MCC: " + lMCC);
    	Tracer.d("ConfigManager", "MNC: " + lMNC);
    	// Lookup order is the exact pair, then the MCC with an empty MNC, then the empty pair. If
    	// all three miss, the empty string is returned, never null.
    	lBrandingId = queryBrandingRoute(lMCC, lMNC);
    	
    	if(null != lBrandingId) {
    		Tracer.d("ConfigManager", "BRANDING ID GOT IS: " + lBrandingId);
    	}else {
    		Tracer.d("ConfigManager", "taking value from only mcc check");
    		lBrandingId = queryBrandingRoute(lMCC, "");
    		if(null != lBrandingId) {
    			Tracer.d("ConfigManager", "BRANDING ID GOT IS: " + lBrandingId);
    		}else {
    			Tracer.d("ConfigManager", "Getting branding id for no mcc and mnc");
    			lBrandingId = queryBrandingRoute("", "");
    			if(null != lBrandingId) {
        			Tracer.d("ConfigManager", "BRANDING ID GOT IS: " + lBrandingId);
        		}else {
        			lBrandingId = "";
        		}
    		}
    	}
    	
    	return lBrandingId;
    }
    
    /**
     * Chooses the SKU key by the default locale's country code, compared ignoring case: TW, CN, or
     * the EN_US key for any other country.
     */
    public String getSKUid(){
    	String lSKUid = "";
    	if(Locale.getDefault().getCountry().equalsIgnoreCase("TW")){
    		lSKUid = getStringConfig(Configuration.INTEL_SKU_ZH_TW);
    	}else if(Locale.getDefault().getCountry().equalsIgnoreCase("CN")){
    		lSKUid = getStringConfig(Configuration.INTEL_SKU_ZH_CN);
    	} else {
    		lSKUid = getStringConfig(Configuration.INTEL_SKU_EN_US);
    	}
    	return lSKUid;
    }
    
    public String getAffidBuildid(){
    	StringBuilder lBuffer = new StringBuilder("");
    	String  mrezwizskuString = "";
    	if(Locale.getDefault().getCountry().equalsIgnoreCase("TW")){
    		mrezwizskuString = getStringConfig(Configuration.INTEL_SKU_ZH_TW);
    	} else if(Locale.getDefault().getCountry().equalsIgnoreCase("CN")){
            mrezwizskuString = getStringConfig(Configuration.INTEL_SKU_ZH_CN);
        } else {
            mrezwizskuString = getStringConfig(Configuration.INTEL_SKU_EN_US);
        }
       
		// The pattern is a character class, so the text splits at every '-' and ','. With at least
		// three parts it returns the first two joined by '-', so "AB-12,X" gives "AB-12"; fewer
		// parts give an empty string.
		String[] value = mrezwizskuString.split("[-,,]");
		if(null != value && value.length >= 3){
			lBuffer.append(value[0]);
			lBuffer.append("-");
			lBuffer.append(value[1]);
		}
	   	 
	   	 String countryString = lBuffer.toString().trim();
	   	 return countryString;
	   }

    /**
     * Applies the same parse to the properties-file entry for the locale's country. Returns null
     * when both that entry and the file's default entry are empty, or when the file cannot be
     * read.
     */
    public String getAffidBuildidWhileSilentActivation(){
        StringBuffer buffer = new StringBuffer("");
        String  mrezwizskuString = getDataFromPropertiesFile(Locale.getDefault().getCountry());

        if(TextUtils.isEmpty(mrezwizskuString))
            return null;

        String[] value = mrezwizskuString.split("[-,,]");
        if(null != value && value.length >= 3){
            buffer.append(value[0]);
            buffer.append("-");
            buffer.append(value[1]);
        }

        String countryString = buffer.toString().trim();
        return countryString;
    }

    public void saveIntelVplData() {
        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();
            dbAdapter.saveIntelVplData();
            dbAdapter.close();
        }
    }

    /**
     * Joins the language and the lower-cased country with '-', so en_US gives "en-us"; a locale
     * without a country gives "en-".
     */
    public String getLangCode(){
    	StringBuilder lBuffer = new StringBuilder("");
        StringBuilder obj = new StringBuilder("");
		obj.append(Locale.getDefault().getLanguage());
		obj.append("-");
		obj.append(Locale.getDefault().getCountry().toLowerCase());
		
		lBuffer.append(obj.toString());
		String countryString = lBuffer.toString().trim();
	   	 return countryString;
    }
    
    public String getLocaleFromStringtable(){
		return context.getString(R.string.ws_app_locale);
    }

	public boolean isISPSubscription() {
	    return getBooleanConfig(Configuration.IS_ISP_BUILD);
	}

    /**
     * Checks whether the client is a multi-license SKU build
     * @return true if multi-license SKU else false
     */
    public boolean isMultiLicense() {
        return getBooleanConfig(Configuration.IS_MULTI_LICENSE_SKU);
    }

	/**
	 * License types 4 and 2 report 0 days. Otherwise the remaining milliseconds are divided by one
	 * day, rounding up: 1 ms gives 1, 86,400,000 gives 1 and 86,400,001 gives 2. Division
	 * truncates toward zero, so values from -172,799,998 ms up to 0 give 0, and -172,799,999 is
	 * the first to give -1.
	 */
	public int getRemainedSubscription(boolean force) {
        int subDays = 0;
        try {
            int license_type = getIntegerConfig(Configuration.LICENSE_TYPE);
            if (license_type != 4 && license_type != 2) {
                long subTime = StateManager.getInstance(context).subscriptionRemainingTime(force);
                subDays = (int) ((subTime + (24 * 60 * 60 * 1000) - 1) / (24 * 60 * 60 * 1000));
            }
        } catch (Exception ne) {
            Tracer.e("ConfigManager",
                    "Exception thrown in getting subscription length", ne);
        }
        return subDays;
    }

    /**
     * Trims and parses the server license type; a null or non-numeric string is caught and the
     * method returns false. The day count is the difference of the two long arguments divided by
     * one day, truncated, so 864,000,000 and 0 give 10. The client's license and remaining days
     * are read for the debug log. setSubscriptionInformation swallows its own errors, so true
     * means only that parsing and reading succeeded.
     */
    public boolean handleServerSubscriptionInformation(String license_type, long sub_end_time, long sub_hours_left) {

        boolean returnVal = false;

        try {
            int licenseTypeFromServer = Integer.parseInt(license_type.trim());

            int subDaysFromPostResponse = (int) ((sub_end_time - sub_hours_left) / (24 * 60 * 60 * 1000));

            int licenseType = getIntegerConfig(Configuration.LICENSE_TYPE);
            long subTime = StateManager.getInstance(context).subscriptionRemainingTime(true);
            int subDays = 0;
            if (subTime > 0) {
                // Unlike getRemainedSubscription, this adds a whole day after truncating, so
                // exactly 86,400,000 ms gives 2, and zero or less gives 0.
                subDays = (int) (subTime / (24 * 60 * 60 * 1000)) + 1;
            }

            Tracer.d("ConfigManager", "Server license type is " + licenseTypeFromServer
                    + " and Server sub days is " + subDaysFromPostResponse);
            Tracer.d("ConfigManager", "Client license type is " + licenseType + " and Client sub days is " + subDays);

            setSubscriptionInformation(licenseTypeFromServer, subDaysFromPostResponse, sub_end_time, sub_hours_left);

            returnVal = true;

        } catch (Exception ne) {

            Tracer.e("ConfigManager",
                    "Exception thrown in setting license information", ne);
            returnVal = false;
        }

        return returnVal;
    }

    /**
     * Stores the license type and the expiry as numDays * 24 hours, so 30 days becomes "720". It
     * then starts the subscription in StateManager with the arguments in the order added-days,
     * end-time. A failure part-way is logged, and writes already made are kept.
     */
    public void setSubscriptionInformation(int licenseType, int numDays, long subEndTime, long subAddedDays) {
        Tracer.d("ConfigManager", "Setting license type to " + licenseType + " with sub days as " + numDays);
        try {
            setConfig(Configuration.LICENSE_TYPE, Integer.toString(licenseType));
            setConfig(Configuration.SUBSCRIPTION_EXPIRY_HRS, Integer.toString(numDays * 24));
            StateManager.getInstance(context).startSubscription(subAddedDays, subEndTime);
        } catch (Exception ne) {
            Tracer
                    .e("ConfigManager", "Exception thrown in setSubscriptionInformation",
                            ne);
        }
    }

    /**
     * Checks whether a given MCC is C2DM Blacklisted
     * @param mcc - MCC to be checked
     * @return : true if blacklisted 
     */
    private boolean isC2DMBlackListed(String mcc) {
        // The value "0" means no list. Otherwise String.contains tests the MCC as a substring of
        // the raw list text, not entry by entry, and any failure gives false.
        boolean isMCCBlackListed = false;

        try {
            String mccBlackList = getConfig(Configuration.C2DM_BLACKLIST_MCC).getValue();
            if(mccBlackList.equals("0")) {
                isMCCBlackListed =false;
            }else {
                isMCCBlackListed = mccBlackList.contains(mcc);
            }
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception thrown in isMccC2DMBlackListed", e);
            // don't throw an exception
        }
        return isMCCBlackListed;
    }
    
    public boolean isRegisteredMccC2DMBlacklisted() {
        String mcc = CommonPhoneUtils.getMCC(context);
        Tracer.d("ConfigManager", "Current MCC " + mcc);
        boolean isMccListed = false;
        // An MCC that is null or empty is never reported as listed.
        if (TextUtils.isEmpty(mcc)){
            isMccListed = false;
        } else {
            isMccListed = isC2DMBlackListed(mcc);
            Tracer.d("ConfigManager", "isC2DMBlackListed(" + mcc + ") = " + isMccListed);
        }
        return isMccListed;
    }

    
    public boolean isSilentActivationEnabled(){
    	return getBooleanConfig(Configuration.SILENTACTIVATION_ENABLED);
    }
    
    /**
     * Each EULA accessor below is a single adapter call, wrapped in the shared lock and an
     * open/close pair.
     */
    public boolean isEulaValid(){
    	synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			boolean iseulavalid = dbAdapter.isEulaValid();
			dbAdapter.close();
			return iseulavalid;
		}
    }
    
    public long getEulaStartDate(){
    	synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			long startMillis = dbAdapter.getEulaStartDate();
			dbAdapter.close();
			return startMillis;
		}
    }

    public long getEulaEndDate(){
    	synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			long endTimeMillis = dbAdapter.getEulaEndDate();
			dbAdapter.close();
			return endTimeMillis;
		}
    }
    
    public long insertEula(String eventcode,long startMillis,long endTimeMillis){
    	synchronized (DBAdapter.syncObject) {
			dbAdapter.open();
			long rowid = dbAdapter.insertEula(eventcode, startMillis, endTimeMillis);
			dbAdapter.close();
			return rowid;
		}
    }

    public boolean updateEulaTable(long startMillis,long endTimeMillis){
    	synchronized(DBAdapter.syncObject) {
    		dbAdapter.open();
    		boolean lupdate = dbAdapter.updateEulaTable(startMillis, endTimeMillis);
    		dbAdapter.close();
    		
    		return lupdate;
    	}
    }
    
    public String getEulaEventCode(){
    	synchronized(DBAdapter.syncObject){
    		dbAdapter.open();
    		String eventcode = dbAdapter.getEulaEventCode();
    		dbAdapter.close();
    		
    		return eventcode.trim();
    	}
    }
    
    /**
     * True when the stored MSS trial enum text equals the MSS silent enum text, ignoring case.
     * With neither key stored, both read the default "0", so the result is true.
     */
    public boolean isSilentActivationState(){
    	boolean returnvalue = false;
    	
    	try {
    		String mss_trial_enum = getConfig(Configuration.MSS_TRIAL_ENUM).getValue();
			if(null != mss_trial_enum && mss_trial_enum.equalsIgnoreCase(getConfig(Configuration.MSS_SILENT_ENUM).getValue())){
				returnvalue = true;
			}
		} catch (UseConfigSpecificMethod e) {
			returnvalue = false;
		}
    	
    	return returnvalue;
    }
    
    public boolean isPlanIdAvailable(){
    	
    	int planId = -1;
    	
    	// Splits AFFID_SKU_PAIR_TAB at '-' and ','. The fourth part must parse as an int, so
    	// "A-B,C,7" gives plan 7 and true; fewer parts, an empty fourth part or a non-numeric one
    	// leave -1 and give false.
    	String[] value = getStringConfig(Configuration.AFFID_SKU_PAIR_TAB).split("[-,,]");
		if(null != value && value.length >= 4 && !TextUtils.isEmpty(value[3])){
			try{
				planId = Integer.parseInt(value[3]);
			}catch(Exception e){
				// DO NOTHING
			}
			
		}
		Tracer.d("ConfigManager", "PlanID::" + planId);
    	return planId != -1 ? true : false;
    }

    /**
     * Returns the MO route MSISDN for the current network, falling back to the
     * MCC-only route, the default route and finally a built-in number.
     */
    public String getMOMSISDN() {
        // When roaming, the default ("", "") route is used if one exists; otherwise the search
        // continues as for a home network.
        boolean isRoaming = CommonPhoneUtils.isDeviceRoaming(context);
        Tracer.d("ConfigManager", "getMOMSISDN: roaming :" + isRoaming);
        String msisdn;
        if (true == isRoaming) {
            // While roaming prefer the default route
            msisdn = getMORouteMSISDN("", "");
            Tracer.d("ConfigManager", "getMOMSISDN: default :" + msisdn);
            if (msisdn != null) {
                return msisdn;
            }
        }

        String mcc = CommonPhoneUtils.getMCC(context);
        String mnc = CommonPhoneUtils.getMNC(context);
        if (null == mnc) {
            mnc = "";
        }
        // If MNC is of format 05, change it into 5
        while (mnc.length() > 1 && '0' == mnc.charAt(0)) {
            mnc = mnc.substring(1);
        }
        if (null == mcc) {
            mcc = "";
        }

        // Falls back from the exact pair to the MCC alone, then to the default route, and finally
        // to the built-in number, so the result is never null.
        msisdn = getMORouteMSISDN(mcc, mnc);
        if (null == msisdn) {
            msisdn = getMORouteMSISDN(mcc, "");
            if (null == msisdn) {
                msisdn = getMORouteMSISDN("", "");
                if (null == msisdn) {
                    msisdn = "+15555550100";
                }
            }
        }
        return msisdn;
    }
    
    /**
     * Returns null when the adapter finds no route for the exact pair given; callers build their
     * fallbacks on that null.
     */
    public String getMORouteMSISDN(String MCC, String MNC) {
        String msisdn = null;

        synchronized (DBAdapter.syncObject) {
            dbAdapter.open();

            msisdn = dbAdapter.getMORouteMSISDN(MCC, MNC);

            dbAdapter.close();
        }
        return msisdn;
    }
    
    public boolean isBeta(){
    	return getBooleanConfig(Configuration.BETA_PRODUCT);
    }
    
    public String getBrandingURL() {
    	return getStringConfig(Configuration.BRANDING_URL);
    }
    
    /**
     * Types 3 and 4 count as full. isPaidUnlimited, isFree and isTrial below each test a single
     * value (4, 2 and 1), so type 0 passes none of them even though the license mappings above
     * group it with 2.
     */
    public boolean isFullMode() {
    	int license_type = getLicenseType();
    	return (4 == license_type || 3 == license_type);
    }

    public boolean isScheduleSQCommand(){
    	return getBooleanConfig(Configuration.SCHEDULE_SQ_COMMAND);
    }
    
    public boolean isPaidUnlimited() {
    	int licenseType = getLicenseType();
    	return ( 4 == licenseType );
    }
    
    public boolean isFree(){
    	int licenseType = getLicenseType();
    	return (2 == licenseType );
    }
    
    public boolean isTrial(){
    	int licenseType = getLicenseType();
    	return (1 == licenseType );
    }
    
    /**
     * A start or end of 0 counts as not expired. Otherwise the window is inclusive at both ends:
     * with start 1,000, end 5,000 and now 6,000 it is expired, while now 5,000 is not. A parse
     * failure leaves the result expired.
     */
    public boolean isFreeTrialExpired(){
    		long eulaStartDate = getEulaStartDate();
    		long eulaEndDate = getEulaEndDate();
    		
    		boolean isFreeTrialExpired = true;
    		
    		if(eulaStartDate == 0 || eulaEndDate == 0){
    			isFreeTrialExpired = false;
    		}else{
    			
    			SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
    			try{
    			Date currentDate = date.parse(date.format(new Date(System.currentTimeMillis())));
    			Date startDate = date.parse(date.format(new Date(eulaStartDate)));
    			Date endDate = date.parse(date.format(new Date(eulaEndDate)));
    			
    			if((currentDate.after(startDate) || currentDate.equals(startDate))){
    				if(currentDate.equals(endDate) || currentDate.before(endDate))
    				{
    					isFreeTrialExpired = false;
    				
    				}
    			}
    			}catch(Exception e){
    				Tracer.d("ConfigManager", "Expiry Date Format Exception");
    			}
    	
    		}
    		return isFreeTrialExpired;
    }
    
    public boolean isEulaSuppressed(){
    	return getBooleanConfig(Configuration.EULA_SUPPRESSED);
    }
    
    public boolean shouldShowTutorialOption() {
    	return getBooleanConfig(Configuration.FEATURE_SHOW_TUTORIAL_OPTION);
    }
    
    public boolean shouldShowRateTheApp() {
    	return getBooleanConfig(Configuration.FEATURE_SHOW_RATE_THE_APP);
    }
    
    public boolean shouldShowHelpOption() {
    	return getBooleanConfig(Configuration.FEATURE_SHOW_HELP_OPTION);
    }
    
    public boolean shouldShowUnInstallOption() {
    	return getBooleanConfig(Configuration.FEATURE_SHOW_UNINSTALL_OPTION);
    }
    
    public boolean isPreInstalled(Context ctx){
    	return DynamicBrandingIdFetcher.isOEM(ctx);
    }
    
    /**
     * Reads the asset file afresh on each call, using the country code as the key. An empty or
     * missing value falls back to DEFAULT_REZWIZSKU and then to an empty string, while an I/O
     * failure, such as a missing asset, returns null. The stream is closed in finally on both
     * paths.
     */
    public String getDataFromPropertiesFile(String lMccFlag) {
     
      String result = null;
      InputStream propertyStream = null;

      try {
        propertyStream = context.getAssets().open("rezwizsku.properties");
        Properties properties = new Properties();
        properties.load(propertyStream);
        result = properties.getProperty(lMccFlag, "");
        
        if (TextUtils.isEmpty(result)) {
            result = properties.getProperty("DEFAULT_REZWIZSKU", "");
            
        }
      } catch (IOException ex) {
        Tracer.d("ConfigManager", "getDataFromPropertiesFile()", ex);
      } finally {
        if (propertyStream != null) {
          try {
        	  propertyStream.close();
          } catch (IOException e) {
            Tracer.d("ConfigManager", "getDataFromPropertiesFile()", e);
          }
        }
      }
      return result;
      
    }

    
    public String getSKUidWhileSilentActivation(){
    	return getDataFromPropertiesFile(Locale.getDefault().getCountry());
    }
    
    /**
     * An empty or null list shows the number everywhere, and "ALL" in any case hides it
     * everywhere. Otherwise the list is split at ',' and the number is hidden only when an entry
     * equals the current MCC exactly, so "310,311" hides it for "311".
     */
    public boolean displayPhoneNo() {
		boolean showPhoneNo = false;
		
		String blackList = getStringConfig(Configuration.HIDE_PHONE_NO_MCC_LIST);
		
		if(StringUtils.isNullOrEmpty(blackList)) {
			showPhoneNo = true;
		} else {
			if(!blackList.equalsIgnoreCase("ALL")) {
				String[] components = blackList.split(",");
				String currentMCC = CommonPhoneUtils.getCurrentMCC(context);
				
				showPhoneNo = true;
				
				for(String mcc : components) {
					if(mcc.equals(currentMCC)) {
						showPhoneNo = false;
					}
				}
			}
		}
		
		return showPhoneNo;
	}
	
	public boolean getSendLocationOnLowBBattery()
	{
	    return getBooleanConfig(Configuration.SEND_LOCATION_ON_LOW_BATTERY);
	}

    /**
     * Returns the package versionCode as text, or "?" when the package is not found. It is static,
     * so it works before an instance exists.
     */
    public static String getApplicationVersionCode(Context context) {
        String verCode = "?";
        try {
            String appPack = context.getPackageName();
            PackageManager pManager = context.getPackageManager();
            verCode = String.valueOf(pManager.getPackageInfo(appPack, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Tracer.e("ConfigManager", "Package name not found", e);
        }
        return verCode;
        
    }

    /**
     * Runs while the instance is being built. A stored code that is empty or numeric counts as
     * valid, and a non-numeric one skips the upgrade path. When a valid stored code differs from
     * the current one (an empty code always differs), the build config is loaded without
     * overwriting and the new code is recorded, so the next start skips this.
     */
    private void checkVersionUpgrade() {
        String oldVersionCode = StateManager.getInstance(context).getVersionCode();
        String newVersionCode = getApplicationVersionCode(context);
        Tracer.d("ConfigManager", "Old Version Code is " + oldVersionCode);
        Tracer.d("ConfigManager", "New Version Code is " + newVersionCode);
        boolean isValidOldVerCode = true;
        
        if (null != oldVersionCode && oldVersionCode.length() != 0) {
            try {
                Integer.parseInt(oldVersionCode);
            } catch (NumberFormatException ne) {
                isValidOldVerCode = false;
            }
        }
        
        if (oldVersionCode.equals(newVersionCode) == false && isValidOldVerCode) {
            // On Version upgrade
            
            // Setting default values for any new keys added remains same as before
            loadBuildConfig(false);
            StateManager.getInstance(context).setVersionCode(newVersionCode);

            // Now overwrite the default values
            if (pendingDefaultsInsert == true) {
                // Runs only after the new version is stored, and replaces every value, including
                // those just loaded from the build config, with its enum default.
                synchronized (DBAdapter.syncObject) {
                    dbAdapter.open();
                    Configuration[] values = Configuration.values();
                    for (Configuration key : values) {
                        dbAdapter.insertConfig(key.toString(), key.getType().toString(),
                                key.getDefaultValue());
                        pendingDefaultsInsert = false;
                    }

                    dbAdapter.close();
                }
            }
        }
    }

    /**
     * Checks whether all bits of the given feature value are set in the freemium feature config
     * @return true if the feature is to be shown
     */
    public boolean showFreemiumFeature(int featureValue) {
    	boolean showFeatureMatrix = false;
    	int showFreemiumFeature = getIntegerConfig(Configuration.SHOW_FREEMIUM_FEATURES);
    	Tracer.d("ConfigManager", "freemium feature config, " + showFreemiumFeature);
    	// All requested bits must be set. With config 5 (0x1 | 0x4), 0x4 gives true, 0x2 gives
    	// false and 0x5 gives true; a featureValue of 0 always gives true.
    	if ((showFreemiumFeature & featureValue) == featureValue) {
    		showFeatureMatrix = true;
    	}
        return showFeatureMatrix;
    }
    
    public boolean performGAAutoDispatch() {
        return getBooleanConfig(Configuration.AUTO_DISPATCH);
    }
    
    /**
     * In these four dispatch and tracking getters, the seed value is returned only when the
     * database read throws. Unparsable text already resolves through getIntegerConfig to the enum
     * default, which is "0" for each of these keys.
     */
    public int getGADispatchInterval() {
        // One day in seconds: 86,400.
        int dispatchInterval = 1 * 24 * 60 * 60;
        
        try {
            dispatchInterval = getIntegerConfig(Configuration.DISPATCH_INTERVAL);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in converting dispatch interval string to integer", e);
        }

        return dispatchInterval;
    }
    
    public int getGATrackingLevel() {
        int trackingLevel = 3;
        
        try {
            trackingLevel = getIntegerConfig(Configuration.TRACKING_LEVEL);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in converting tracking level string to integer", e);
        }

        return trackingLevel;
    }

    public int getGADispatchMode() {
        int dispatchMode = 1;
        
        try {
            dispatchMode = getIntegerConfig(Configuration.DISPATCH_MODE);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in converting dispatch mode string to integer", e);
        }

        return dispatchMode;
    }
    
    public int getGASamplingRate() {
        int samplingRate = 100;
        try {
            samplingRate = getIntegerConfig(Configuration.SAMPLING_RATE);
        } catch (Exception e) {
            Tracer.e("ConfigManager", "Exception in converting sampling rate string to integer", e);
        }

        return samplingRate;
    }
    
    public boolean isGoogleAnalyticsOn() {
        return getBooleanConfig(Configuration.ANALYTICS_MODE);
    }

    public boolean showPriceInfoOnUpsell() {
        return getBooleanConfig(Configuration.SHOW_PRICING_INFO_ON_UPSELL_SCREEN);
    }

    /**
     * Build.MANUFACTURER is compared case-sensitively with the same literal as the manufacturer
     * constant. A match reads the alternate device-type key, and any other manufacturer reads
     * DEVICE_TYPE_ID.
     */
    public String getDeviceTypeID(){
    	
    	 if (Build.MANUFACTURER.equals("Amazon")){
    
    		 Tracer.d("ConfigManager", "return 2653 - " + Build.MANUFACTURER);
    	    	String deviceTypeId = getStringConfig(Configuration.AMAZON_DEVICE_TYPE_ID);
    	    	
    	    	return deviceTypeId;
    	}else{
    		
    		Tracer.d("ConfigManager", "return 1200 - " + Build.MANUFACTURER);
   	    	String deviceTypeId = getStringConfig(Configuration.DEVICE_TYPE_ID);
   	    	
   	    	return deviceTypeId;
   	}
    	 
    }
	
	public boolean doPhoneVerification() {
		return getBooleanConfig(Configuration.DO_PHONE_VERIFICATION);
	}
	
	public String getMMSHelpURL() {
    	return getStringConfig(Configuration.MMS_ONLINE_HELP_FILE);
    }
	
	public boolean isASFHookEnabled() {
		return getBooleanConfig(Configuration.ASF_ENABLED);
	}
	
	public boolean isMSISDNFlow(){
		return getBooleanConfig(Configuration.SHOW_MSISDN_FLOW);
	}
    /**
     * The stored value is treated as a JSON array fragment and wrapped as
     * {"upsell_stages":<value>} without validation. An empty or null value, or the text "null" in
     * any case, returns the built-in default instead.
     */
    public String getUpsellStagesJSON(){
    	String jsonData = getStringConfig(Configuration.UPSELL_STAGES);
    	if(StringUtils.isNullOrEmpty(jsonData) || "null".equalsIgnoreCase(jsonData)){
    		jsonData = getDefaultUpsellStagesJSON();
    	}else{
    		jsonData = "{\"upsell_stages\":" + jsonData + "}";;
    		Tracer.d("ConfigManager", "json string for upsell stages = " + jsonData);
    	}
    	return jsonData;
    	
    }
    
    /**
     * Built-in three-stage array; the last stage carries only passive_days.
     */
    public String getDefaultUpsellStagesJSON() {
    	Tracer.d("ConfigManager", "getting default json string for upsell stages");
    	return "{\"upsell_stages\":[{\"passive_days\":3,\"day_interval\":2,\"stage_days\":30,\"start_time\":\"09:00\",\"end_time\":\"21:00\"},{\"passive_days\":7,\"day_interval\":7,\"stage_days\":28,\"start_time\":\"09:00\",\"end_time\":\"21:00\"},{\"passive_days\":-1}]}";
    }

    /**
     * Wraps a non-empty value as {"app_reminder":<value>}. Unlike the other JSON getters there is
     * no default, so an empty stored value is returned unchanged and the text "null" is wrapped.
     */
    public String getAppReminderJSON(){
    	String jsonData = getStringConfig(Configuration.APP_REMINDER);
    	if(!StringUtils.isNullOrEmpty(jsonData)){
    		jsonData = "{\"app_reminder\":" + jsonData + "}";;
    	}
    	
    	Tracer.d("ConfigManager", "json string for featured apps = " + jsonData);
    	return jsonData;
    }
    
    /**
     * Same wrap-or-default scheme as getUpsellStagesJSON, under the key logging_config.
     */
    public String getDebugLogsJSON(){
    	String jsonData = getStringConfig(Configuration.DEBUG_LOGS);
    	Tracer.d("ConfigManager", "DL, json string for debug logging = " + jsonData);
    	if (StringUtils.isNullOrEmpty(jsonData) || "null".equalsIgnoreCase(jsonData)){
    		Tracer.d("ConfigManager", "DL, getting default json");
    		jsonData = "{\"logging_config\":{\"enable_feature\":true,\"clicks\":10,\"clicks_span\":15,\"logging_duration\":60}}";
    	} else {
    		jsonData = "{\"logging_config\":" + jsonData + "}";;
    	}
    	return jsonData;
    }

    public String getLightLockCommandValue() {
    	return getStringConfig(Configuration.LIGHTCOMMAND_ENUM);
    }

    /**
     * Every configuration key, stored under its name in the name_value table. A key without a row
     * reads as its default; keys with their own accessor refuse getConfig/setConfig.
     */
    public enum Configuration {
        /**
         * Each constant gives the type name stored with its row, the default text used when no row
         * exists and, optionally, false to make getConfig and setConfig refuse the key. Constant
         * names are the row names, so renaming one orphans its stored value and makes build config
         * lines with the old name fail valueOf.
         */
        AFFID_SKU_PAIR("string", ""),
        AFFID_SKU_PAIR_TAB("string", ""),
        AFFID_SKU_PAIR_UNIFIED("string", ""),
        ALLOW_MCC_MNC("string", ""),
        ALLOW_SMS_COMMANDS("boolean", "false"),
        AMAZON_DEVICE_TYPE_ID("string", ""),
        ANALYTICS_KEY("string", ""),
        ANALYTICS_MODE("boolean", "false"),
        APP_REMINDER("string", ""),
        ASF_ENABLED("boolean", "false"),
        AUTO_DISPATCH("boolean", "false"),
        BETA_PRODUCT("boolean", "false"),
        BRANDING_URL("string", ""),
        BUILD_TAG("string", ""),
        /**
         * isC2DMBlackListed reads the default "0" as no list.
         */
        C2DM_BLACKLIST_MCC("string", "0"),
        /**
         * Built with false, so it is read and written only through the sequence-number methods,
         * which go to the adapter directly.
         */
        CLIENT_SEQ_NUM("long", "0", false),
        CREATE_PIN("boolean", "false"),
        DEBUG_LOGS("string", ""),
        DEVICE_TYPE_ID("string", ""),
        DISPATCH_INTERVAL("int", "0"),
        DISPATCH_MODE("int", "0"),
        DISPLAY_ENUM("long", "0"),
        DISPLAY_MMI_TIME_IN_DAYS("int", "0"),
        DO_PHONE_VERIFICATION("boolean", "false"),
        DURATION_ARP_SCAN_IN_SEC("int", "0"),
        DURATION_PIN_DISABLE_IN_MILLISEC("int", "0"),
        ENC_BASE_KEY("string", ""),
        ENC_KEY("string", ""),
        ENC_KEY_ID("string", ""),
        EULA_SUPPRESSED("boolean", "false"),
        EXPORT_COMPLIANCE_BLOCK("string", ""),
        FEATURE_SHOW_HELP_OPTION("boolean", "false"),
        FEATURE_SHOW_RATE_THE_APP("boolean", "false"),
        FEATURE_SHOW_TUTORIAL_OPTION("boolean", "false"),
        FEATURE_SHOW_UNINSTALL_OPTION("boolean", "false"),
        FEATURE_TRIAL_MODE_NOTIFICATION("boolean", "false"),
        FILE_COUNT("int", "0", false),
        FORCE_LANG_AND_BRANDING("boolean", "false"),
        FORCE_PHONE("boolean", "false"),
        FORCE_TABLET("boolean", "false"),
        FREE_ENUM("long", "0"),
        HIDE_PHONE_NO_MCC_LIST("string", ""),
        INTEL_APP_KEY("string", ""),
        INTEL_SHARED_KEY("string", ""),
        INTEL_SKU_EN_US("string", ""),
        INTEL_SKU_ZH_CN("string", ""),
        INTEL_SKU_ZH_TW("string", ""),
        IS_AN_AUTHSIM("boolean", "false"),
        IS_FLEX("boolean", "false"),
        IS_INTEL_BUILD("boolean", "false"),
        IS_ISP_BUILD("boolean", "false"),
        IS_MULTI_LICENSE_SKU("boolean", "false"),
        LEGAL_REQUIREMENT_FLAG("boolean", "false"),
        /**
         * A fresh database reads license type 2, which the license mappings here treat as free.
         */
        LICENSE_TYPE("int", "2"),
        LIGHTCOMMAND_ENUM("string", ""),
        MAX_FAILED_PIN_ATTEMPT("int", "0"),
        MIN_HIGH_PRIORITY_NOTIFICATION_LEVEL("int", "0"),
        MMC_PAGE("boolean", "false"),
        /**
         * Built with false; loadBuildConfig sends this key's lines to the branding table, not to a
         * config row.
         */
        MMS_BRANDING_ID("string", "", false),
        MMS_ONLINE_HELP_FILE("string", ""),
        MSS_DISPLAY_ENUM("long", "0"),
        MSS_FREE_ENUM("long", "0"),
        MSS_PAID_ENUM("long", "0"),
        MSS_SILENT_ENUM("long", "0"),
        MSS_TRIAL_ENUM("long", "0"),
        NET_REQUEST_TIMEOUT_SECS("int", "0"),
        PAID_ENUM("long", "0"),
        PRELOAD_ENABLED("boolean", "false"),
        RELEASE_ID("int", "0"),
        RESOURCE_LOADING_URL("string", ""),
        SAMPLING_RATE("int", "0"),
        SCHEDULE_SQ_COMMAND("boolean", "false"),
        SEND_LOCATION_ON_LOW_BATTERY("boolean", "false"),
        SERVER_LOGIN_URL("string", ""),
        /**
         * Built with false; loadBuildConfig sends this key's lines to the MO route table, not to a
         * config row.
         */
        SERVER_MSISDN("string", "", false),
        SERVER_PT_URL("string", ""),
        SERVER_SEQ_NUM("long", "0", false),
        SERVER_SEQ_NUM_LEN("int", "3"),
        SERVER_TIMEOUT_SECS("int", "0"),
        SERVER_URL("string", ""),
        SHOW_FREEMIUM_FEATURES("int", "0"),
        SHOW_MSISDN_FLOW("boolean", "false"),
        SHOW_PRICING_INFO_ON_UPSELL_SCREEN("boolean", "false"),
        SILENTACTIVATION_ENABLED("boolean", "false"),
        SILENT_ENUM("long", "0"),
        SMSFRAGMENT_FEATURE_ENABLED("boolean", "false"),
        SUBSCRIPTION_EXPIRY_HRS("int", "0"),
        TRACKING_LEVEL("int", "0"),
        TRIAL_ENUM("long", "0"),
        UPA_ENABLED("boolean", "false"),
        UPSELL_STAGES("string", ""),
        USE_BASE_100("boolean", "false"),
        VENDOR_ID("int", "0");

        /**
         * type is the text stored with each row; defaultValue is used when no row exists and as
         * the parse fallback.
         */
        private final String type;
        private final String defaultValue;
        private final boolean defaultMethodSupported;

        /**
         * The two-argument form allows getConfig and setConfig for the key.
         */
        Configuration(String type, String defaultValue) {
            this(type, defaultValue, true);
        }

        Configuration(String type, String defaultValue, boolean defaultMethodSupported) {
            this.type = type;
            this.defaultValue = defaultValue;
            this.defaultMethodSupported = defaultMethodSupported;
        }

        public String getType() {
            return type;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public boolean isDefaultMethodSupported() {
            return defaultMethodSupported;
        }
    }
}
