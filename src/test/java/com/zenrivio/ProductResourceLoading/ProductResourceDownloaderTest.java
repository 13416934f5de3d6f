package com.zenrivio.ProductResourceLoading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import productresource.ProductResourceServer;

@RunWith(RobolectricTestRunner.class)
public class ProductResourceDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File plugin;
    private HttpServer server;

    @Before
    public void newDownloader() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
        plugin = new File(app.getFilesDir(), "plugin");
        for (String name : new String[] { "instance", "downloadReceiver" }) {
            Field field = ProductResourceDownloader.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        ConfigManager.setInstanceToNull();
        StateManager.setInstanceToNull();
    }

    private void pointAt(String url) throws Exception {
        ConfigManager.getInstance(app).setConfig(ConfigManager.Configuration.RESOURCE_LOADING_URL, url);
    }

    /** Runs a download on its looper thread and waits until updateUI has run on the main thread. */
    private void download() throws Exception {
        ProductResourceDownloader downloader = ProductResourceDownloader.getInstance(app);
        downloader.StartDownloadInLooperThread();
        for (int i = 0; i < 100 && downloader.downloadTask == null; i++) {
            Thread.sleep(20);
        }
        awaitUpdateUI(downloader);
    }

    private static void awaitUpdateUI(ProductResourceDownloader downloader) throws Exception {
        for (int i = 0; i < 250 && downloader.downloadTask != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, downloader.downloadTask);
    }

    @Test
    public void downloadUnpacksTheZipIntoThePluginFolderAndTellsPluginManager() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "res/raw").mkdirs();
        Files.write(new File(served, "res/raw/banner.txt").toPath(), "new banner".getBytes("UTF-8"));
        plugin.mkdirs();
        Files.write(new File(plugin, "stale.txt").toPath(), new byte[] { 1 });
        server = ProductResourceServer.start(Uri.parse(ConfigManager.getInstance(app)
                .getStringConfig(ConfigManager.Configuration.RESOURCE_LOADING_URL)).getPort(), served);

        download();

        assertEquals("new banner", new String(Files.readAllBytes(new File(plugin, "res/raw/banner.txt").toPath()), "UTF-8"));
        assertFalse(new File(plugin, "stale.txt").exists());
        assertTrue(StateManager.getInstance(app).IsProductResourceUpdated());
        boolean told = false;
        for (int i = 0; i < 100 && !told; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginManager")) {
                told |= "onExternalAssetsChanged()".equals(item.msg);
            }
            Thread.sleep(20);
        }
        assertTrue(told);
    }

    @Test
    public void failedDownloadSchedulesARetryThatReachesItsReceiver() throws Exception {
        server = ProductResourceServer.start(0, tmp.newFolder("served"));
        int port = server.getAddress().getPort();
        server.stop(0);
        server = null;
        pointAt("http://localhost:" + port + "/");

        download();

        assertFalse(StateManager.getInstance(app).IsProductResourceUpdated());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        PendingIntent retry = alarms.getNextScheduledAlarm().operation;
        assertTrue(shadowOf(retry).isBroadcastIntent());
        ProductResourceDownloader downloader = ProductResourceDownloader.getInstance(app);
        retry.send();
        shadowOf(Looper.getMainLooper()).idle();
        awaitUpdateUI(downloader);
        int starts = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ProductResoruce Downloader ")) {
            starts += "StartDownload".equals(item.msg) ? 1 : 0;
        }
        assertEquals(2, starts);
    }

    @Test
    public void entryOutsideThePluginFolderFailsTheDownload() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
            out.closeEntry();
        }
        long result = ProductResourceDownloader.getInstance(app)
                .performInBackground(app, new ByteArrayInputStream(zip.toByteArray()));
        assertEquals(-1L, result);
        assertFalse(new File(app.getFilesDir(), "escaped.txt").exists());
    }
}
