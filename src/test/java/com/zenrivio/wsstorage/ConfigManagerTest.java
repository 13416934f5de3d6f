package com.zenrivio.wsstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.wsstorage.ConfigManager.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context context;

    @Before
    public void freshManagers() {
        context = RuntimeEnvironment.getApplication();
        StateManager.setInstanceToNull();
        ConfigManager.setInstanceToNull();
    }

    @Test
    public void buildConfigLoadsAndASetValueOutlivesTheInstance() throws Exception {
        ConfigManager config = ConfigManager.getInstance(context);
        assertEquals("http://localhost:18790/pt?c=", config.getStringConfig(Configuration.SERVER_PT_URL));
        assertEquals(3, config.getIntegerConfig(Configuration.SERVER_SEQ_NUM_LEN));
        assertEquals("HB01", config.getStringConfig(Configuration.BUILD_TAG));

        config.setConfig(Configuration.SERVER_PT_URL, "http://localhost:1/pt?c=");
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
        ConfigManager again = ConfigManager.getInstance(context);
        assertEquals("http://localhost:1/pt?c=", again.getStringConfig(Configuration.SERVER_PT_URL));

        // stored encrypted under the device key
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null, 0);
        Cursor cursor = db.rawQuery("select value from name_value where name = ?", new String[] {"SERVER_PT_URL"});
        assertTrue(cursor.moveToFirst());
        String stored = cursor.getString(0);
        cursor.close();
        db.close();
        assertNotEquals("http://localhost:1/pt?c=", stored);
        assertEquals("http://localhost:1/pt?c=",
                AESEncryption.CBCBase64DecodeAndDecryptString(stored, StateManager.getInstance(context).getKey()));
    }

    @Test
    public void licenceAndEulaAnswerFromStoredState() throws Exception {
        ConfigManager config = ConfigManager.getInstance(context);
        assertTrue(config.isFree());
        assertFalse(config.isTrial() || config.isFullMode());
        assertEquals(0, config.getMSSEnum());
        assertFalse(config.isEulaSuppressed());
        assertFalse(config.isFreeTrialExpired());

        config.setConfig(Configuration.MSS_TRIAL_ENUM, "130");
        config.setIntegerConfig(Configuration.LICENSE_TYPE, 1);
        assertTrue(config.isTrial());
        assertFalse(config.isFree());
        assertEquals(130, config.getMSSEnum());

        long now = System.currentTimeMillis();
        config.insertEula("trial", now - 2 * DAY, now + DAY);
        assertFalse(config.isFreeTrialExpired());
        config.updateEulaTable(now - 2 * DAY, now - DAY);
        assertTrue(config.isFreeTrialExpired());

        config.setConfig(Configuration.EULA_SUPPRESSED, "true");
        assertTrue(config.isEulaSuppressed());
    }

    @Test
    public void featuresAndSubscriptionFollowTheLicence() throws Exception {
        ConfigManager config = ConfigManager.getInstance(context);
        MSSComponentConfig feature = MSSComponentConfig.EWS;
        assertTrue(MSSComponentConfig.EEnabled.isEnabled(context));
        assertFalse(feature.isEnabled(context) || feature.isDisplayed(context));
        // the dialer protection needs a platform older than 17
        config.setConfig(Configuration.MSS_DISPLAY_ENUM, "129");
        config.setConfig(Configuration.MSS_PAID_ENUM, "129");
        assertFalse(feature.isEnabled(context));
        config.setIntegerConfig(Configuration.LICENSE_TYPE, 3);
        assertTrue(feature.isEnabled(context) && feature.isDisplayed(context) && feature.isPremium(context));
        assertFalse(MSSComponentConfig.EDialerProtection.isEnabled(context));
        config.setConfig(Configuration.MSS_FREE_ENUM, "1");
        assertFalse(feature.isPremium(context));

        StateManager state = StateManager.getInstance(context);
        state.endSubSubscriptionIn(System.currentTimeMillis(), -1000);
        assertTrue(state.isSubscriptionExpired());
        config.setIntegerConfig(Configuration.LICENSE_TYPE, 2);
        assertFalse(state.isSubscriptionExpired());
    }

    @Test
    public void smsRouteFollowsTheNetworkAndTakesTheDefaultWhileRoaming() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkOperator("310026");
        phone.setSubscriberId("310026123456789");
        ConfigManager config = ConfigManager.getInstance(context);
        assertEquals("+15555550100", config.getMOMSISDN());
        config.addMORoute("", "", "+15555550101");
        config.addMORoute("310", "", "+15555550102");
        assertEquals("+15555550102", config.getMOMSISDN());
        config.addMORoute("310", "26", "+15555550103");
        assertEquals("+15555550103", config.getMOMSISDN());
        phone.setIsNetworkRoaming(true);
        assertEquals("+15555550101", config.getMOMSISDN());
    }

    @Test
    public void badValuesFallBackAndOwnAccessorKeysRefuseTheGeneralOnes() throws Exception {
        ConfigManager config = ConfigManager.getInstance(context);
        config.setConfig(Configuration.MSS_FREE_ENUM, "not a number");
        assertEquals(0, config.getMSSEnum());
        config.setConfig(Configuration.SERVER_SEQ_NUM_LEN, "x");
        assertEquals(3, config.getIntegerConfig(Configuration.SERVER_SEQ_NUM_LEN));

        for (Configuration key : new Configuration[] {Configuration.CLIENT_SEQ_NUM, Configuration.SERVER_SEQ_NUM}) {
            try {
                config.getConfig(key);
                fail(key.toString());
            } catch (UseConfigSpecificMethod expected) {
            }
        }
        assertEquals(1, config.getNextClientSeqNumber());
        assertEquals(2, config.getNextClientSeqNumber());
        assertEquals(0, config.getLastServerSeqNumber());
    }
}
