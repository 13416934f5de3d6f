package com.zenrivio.stringer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.heartbleed.SplashActivity;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {
    /** Turns the refusal's System.exit into an exception the test can catch. */
    static final class ExitTrap extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @Test
    public void acceptStoresAcceptanceAndGoesOnRefuseLeaves() {
        Context app = RuntimeEnvironment.getApplication();
        Eula.reset(app);
        EulaActivity accepting = Robolectric.buildActivity(EulaActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.eulaaccept).performClick();
        assertTrue(Eula.isEulaAccepted(app));
        assertEquals(InternalIntent.ACTION_MAIN,
                shadowOf(accepting).getNextStartedActivity().getAction());
        assertTrue(accepting.isFinishing());
        assertFalse(dialog.isShowing());

        Eula.reset(app);
        EulaActivity refusing = Robolectric.buildActivity(EulaActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.eularefuse).performClick();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(refusing.isFinishing());
        assertFalse(Eula.isEulaAccepted(app));
        assertNull(shadowOf(refusing).getNextStartedActivity());
    }

    @Test
    public void exportComplianceBlocksTheSplashInABlockedCountry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Eula.setEula(app, true);
        ConfigManager.getInstance(app).updateDB(
                ConfigManager.Configuration.EXPORT_COMPLIANCE_BLOCK, "368,432");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId("432110000000000");
        shadowOf(tm).setNetworkOperator("43211");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        // Well past the splash time the flow has not finished, so the app does not go on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals("android.intent.action.VIEW",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
