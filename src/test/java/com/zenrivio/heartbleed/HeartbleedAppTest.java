package com.zenrivio.heartbleed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.ixsarix.marketingCampaign.URLMarketingCampaign;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.zenrivio.resources.R;
import com.sun.net.httpserver.HttpServer;
import heartbleedcheck.HeartbleedCheckServer;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's jobs, each started from the manifest's launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HeartbleedAppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A new process: no settings another test left in the stores' singletons. */
    @Before
    public void newProcess() {
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
    }

    private static MainActivity acceptEula() throws Exception {
        SplashActivity splash = (SplashActivity) Host.launch();
        splash.findViewById(R.id.eula_agree).performClick();
        splash.findViewById(R.id.accept_eula).performClick();
        return (MainActivity) Host.next();
    }

    /** Presses the button and waits for the clean or the result screen. */
    private static MainActivity scan(MainActivity main, int button) throws Exception {
        main.findViewById(button).performClick();
        for (int i = 0; i < 400 && main.findViewById(R.id.scan_again_btn) == null
                && main.findViewById(R.id.scanResultlist) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private void install(String pkg, String label, File libDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.nativeLibraryDir = libDir.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void startInitializesTheFrameworkAndShowsTheEula() throws Exception {
        Activity splash = Host.launch();
        LicenseManagerDelegate license = new LicenseManagerDelegate(splash);
        assertEquals(4, license.getSubscriptionType());
        assertTrue(license.isUserActivated());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.eula_text).getVisibility());
        assertTrue(Host.screen(splash).contains("End User License Agreement"));
    }

    @Test
    public void eulaGatesTheStartAndIsAskedOnce() throws Exception {
        SplashActivity splash = (SplashActivity) Host.launch();
        assertFalse(splash.findViewById(R.id.accept_eula).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        splash.findViewById(R.id.eula_agree).performClick();
        assertTrue(splash.findViewById(R.id.accept_eula).isEnabled());
        splash.findViewById(R.id.accept_eula).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(Host.next().getIntent().getBooleanExtra("firstTime", false));

        SplashActivity again = (SplashActivity) Host.launch();
        assertEquals(View.GONE, again.findViewById(R.id.accept_eula).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The splash flow runs on background threads: let it post its delayed move on.
        for (int i = 0; i < 400 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Activity main = Host.next();
        assertTrue(main instanceof MainActivity);
        assertFalse(main.getIntent().getBooleanExtra("firstTime", true));
    }

    @Test
    public void turningTheSplashStillOpensTheMainScreenOnce() throws Exception {
        acceptEula();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().recreate();
        int started = 0;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            while (shadowOf(app).getNextStartedActivity() != null) {
                started++;
            }
        }
        assertEquals(1, started);
    }

    @Test
    public void buyLinkOpensTheCampaignScreenOnceTheEulaIsAccepted() throws Exception {
        Activity next = Host.mainScreenFromBuyLink();
        assertEquals(com.zenrivio.app.MainActivity.class, next.getClass());
        assertTrue(URLMarketingCampaign.isMarketingCampaignAction(next.getIntent()));
    }

    @Test
    public void deviceScanListsAffectedAppsAndSkipsTheRest() throws Exception {
        File affected = tmp.newFolder("affected");
        HeartBleedDetectorTest.library(affected, "libssl.so", "1.0.1e", true);
        install("com.example.bleeding", "Bleeding", affected);
        File fixed = tmp.newFolder("fixed");
        HeartBleedDetectorTest.library(fixed, "libssl.so", "1.0.1g", true);
        install("com.example.fixed", "Fixed", fixed);
        File quiet = tmp.newFolder("quiet");
        HeartBleedDetectorTest.library(quiet, "libssl.so", "1.0.1e", false);
        install("com.example.quiet", "Quiet", quiet);
        File unreadable = tmp.newFolder("unreadable");
        new File(unreadable, "libssl.so").mkdir();
        install("com.example.unreadable", "Unreadable", unreadable);

        MainActivity main = scan(acceptEula(), R.id.btn_scan);
        ListView list = (ListView) main.findViewById(R.id.scanResultlist);
        assertEquals(1, list.getAdapter().getCount());
        String screen = Host.screen(main);
        assertTrue(screen, screen.contains("1 issue found") && screen.contains("Bleeding"));
        assertFalse(screen, screen.contains("Fixed") || screen.contains("Quiet") || screen.contains("Unreadable"));
    }

    @Test
    public void deviceScanWithNothingAffectedShowsTheCleanScreen() throws Exception {
        MainActivity main = scan(acceptEula(), R.id.btn_scan);
        assertTrue(Host.screen(main).contains("(Scan again)"));
        assertNotNull(scan(main, R.id.scan_again_btn).findViewById(R.id.scan_again_btn));
    }

    /** The history a browser keeps, as its provider serves it. */
    public static class History extends ContentProvider {
        static String[] urls = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String url : urls) {
                cursor.addRow(new Object[] { url });
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void browserScanKeepsTheVulnerableSitesOnly() throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.heartbleed_check_url);
        HttpServer service = HeartbleedCheckServer.start(Uri.parse(base).getPort());
        try {
            History.urls = new String[] { new TlsHost(true).url("/bank"), new TlsHost(false).url("/news"),
                    "https://localhost:1/down" };
            Robolectric.setupContentProvider(History.class, "browser");
            String screen = Host.screen(scan(acceptEula(), R.id.btn_scan));
            assertTrue(screen, screen.contains(History.urls[0]));
            assertFalse(screen, screen.contains(History.urls[1]) || screen.contains(History.urls[2]));
        } finally {
            service.stop(0);
        }
    }

    @Test
    public void aSiteTheServiceCouldNotCheckIsNotReportedVulnerable() throws Exception {
        History.urls = new String[] { "https://localhost/news" };
        Robolectric.setupContentProvider(History.class, "browser");
        String screen = Host.screen(scan(acceptEula(), R.id.btn_scan));
        assertFalse(screen, screen.contains(History.urls[0]));
    }

    /** A browser whose history this app may not read. */
    public static class Refusing extends History {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            throw new SecurityException("READ_HISTORY_BOOKMARKS");
        }
    }

    @Test
    public void refusedHistoryStillEndsTheScan() throws Exception {
        Robolectric.setupContentProvider(Refusing.class, "browser");
        assertTrue(Host.screen(scan(acceptEula(), R.id.btn_scan)).contains("(Scan again)"));
    }

    @Test
    public void resultLinksOpenTheirUrls() throws Exception {
        File affected = tmp.newFolder("affected");
        HeartBleedDetectorTest.library(affected, "libssl.so", "1.0.1", true);
        install("com.example.bleeding", "Bleeding", affected);
        MainActivity main = scan(acceptEula(), R.id.btn_scan);
        ListView list = (ListView) main.findViewById(R.id.scanResultlist);
        list.performItemClick(list.getChildAt(0), 0, 0);
        String campaign = shadowOf(main).getNextStartedActivity().getDataString();
        assertTrue(campaign, campaign.startsWith("http://campaign.example/"));
        main.findViewById(R.id.bannerMessageBtn).performClick();
        assertEquals(campaign, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.bannerMessagelearnmore).performClick();
        assertEquals(main.getString(R.string.learn_more_url), shadowOf(main).getNextStartedActivity().getDataString());
    }
}
