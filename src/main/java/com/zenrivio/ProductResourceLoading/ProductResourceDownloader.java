/*
 * Fetches a zipped bundle of product resources from a configured URL, unpacks it into the app's
 * plugin folder and retries after failure. StartDownload builds a JSON request and hands it to an
 * asynchronous task, with this object as the response handler; the task calls performInBackground
 * with the response stream and then updateUI with its result. On failure updateUI registers a
 * broadcast receiver and sets a one-second alarm whose broadcast calls StartDownload again; on
 * success it unregisters that receiver and records the update. The singleton, context and managers
 * are static, and downloadTask stops a second download from starting while one is pending.
 */
package com.zenrivio.ProductResourceLoading;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.zenrivio.command.ISBAsynTask;
import com.zenrivio.command.ISBResponseHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.plugin.PluginManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class ProductResourceDownloader implements ISBResponseHandler {

    private static ProductResourceDownloader instance = null;
    /**
     * Application context set by the constructor; ProductResourceDownloadReceiver also reads it.
     */
    static Context appContext = null;
    private static StateManager stateManager = null;
    private static ConfigManager configManager = null;
    /**
     * Non-null only while a retry receiver is registered after a failed download; updateUI uses it
     * to register once and to unregister on success.
     */
    static BroadcastReceiver downloadReceiver = null;
    /**
     * Set by ProductResourceDownloadThread to a handler on its looper; updateUI quits that looper
     * once a download finishes.
     */
    Handler handler = null;
    /**
     * Non-null while a download is in flight; StartDownload returns early while it is set, and
     * updateUI clears it.
     */
    ISBAsynTask downloadTask = null;

    private ProductResourceDownloader(Context context) {

        // Keeps the application context rather than the caller's, so a short-lived context passed
        // in is not retained.
        appContext = context.getApplicationContext();
        stateManager = StateManager.getInstance(appContext);
        configManager = ConfigManager.getInstance(appContext);
    }

    /**
     * Deletes everything beneath the folder depth-first, emptying each directory before deleting
     * it, but leaves the folder itself in place.
     */
    private static final void deleteRecursive(File folder) {

        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                deleteRecursive(file);
            }
            file.delete();
        }
    }

    /**
     * Rejects an entry whose canonical path falls outside baseDir; an entry named "../x" resolves
     * to baseDir's parent, fails the prefix test, and the IOException ends the whole unzip. The
     * appended separator makes a sibling folder whose name merely starts with the base name fail
     * as well.
     */
    private static File resolveEntryFile(File baseDir, String path, String entryName) throws IOException {
        File target = new File(path);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside destination directory: " + entryName);
        }
        return target;
    }

    /**
     * Empties or creates the destination, then writes each file entry of the stream beneath it;
     * destinationDirectory must end with a separator because entry names are appended to it
     * directly.
     */
    private static final void unzip(String destinationDirectory, InputStream sourceInputStream) throws IOException {
        File dest = new File(destinationDirectory);
        if (dest.exists()) {
            deleteRecursive(dest);
        } else {
            dest.mkdirs();
        }

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(
                sourceInputStream));
        try {
            ZipEntry entry;
            String entryName;
            byte[] buffer = new byte[1024];
            int count;

            while ((entry = zis.getNextEntry()) != null) {
                entryName = entry.getName();

                int lastIndex = entryName.lastIndexOf('/');
                
                // Names ending in '/' are directory entries and are skipped; their folders are
                // created when a file inside them is written.
                if (lastIndex + 1 == entryName.length()) {
                    continue;
                }

                File outFile = resolveEntryFile(dest, destinationDirectory + entryName, entryName);
                
                // For "img/a.png" lastIndex is 3, so destinationDirectory + "img" is created
                // before the file is opened; names with no slash go straight into the destination.
                if (-1 != lastIndex) {
                    File dir = new File(destinationDirectory + entryName.substring(0, lastIndex));
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(outFile);

                try {
                    if (Tracer.isLoggable("ProductResourceDownloader", Log.DEBUG)) {
                        Tracer.d("ProductResourceDownloader", "Extracting: " + destinationDirectory
                                + entryName);
                    }
                    while ((count = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    fos.close();
                }
            }
        } finally {
            zis.close();
        }
        
    }

    /**
     * Not synchronized; the first caller's context fixes the shared application context and
     * managers for all later calls.
     */
    public static ProductResourceDownloader getInstance(Context context) {

        if (instance == null) {
            instance = new ProductResourceDownloader(context);
        }

        return instance;

    }

    /**
     * Synchronized so that the downloadTask check and its assignment happen together for
     * concurrent callers.
     */
    public synchronized void StartDownload() {

        Tracer.d("ProductResoruce Downloader ", "StartDownload");
        if (downloadTask != null) {
            return;
        }

        JSONObject productResourceJSONObj = new JSONObject();

        try {

            productResourceJSONObj.put(ProductResourceDownloaderConstants.branding_id, stateManager.getBrandingID());
            productResourceJSONObj.put(ProductResourceDownloaderConstants.client_version,
                    CommonPhoneUtils.getApplicationVersion(appContext));
            productResourceJSONObj.put(ProductResourceDownloaderConstants.platform,
                    "Android");
            productResourceJSONObj.put(ProductResourceDownloaderConstants.product_name, stateManager.getProductName());

            // Builds a tag such as "en-US" from language "en" and country "US"; with an empty
            // country it stays "en".
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String locale = language;
            if (country.length() > 0) {
                locale += ("-" + country);
            }
            productResourceJSONObj.put(ProductResourceDownloaderConstants.locale, locale);
        } catch (Exception e) {
            Tracer.d("ProductResoruce Downloader ", "download terminated as exception in Json");
            return;

        }
        Tracer.d("ProductResoruce Downloader ", "StartDownload jSon " + productResourceJSONObj.toString());

        // The singleton is passed as the response handler, the request body is the JSON text, and
        // the URL comes from configuration.
        downloadTask = new ISBAsynTask(instance, appContext, productResourceJSONObj.toString(), false);
        downloadTask.execute(new String[] {
            configManager.getStringConfig(Configuration.RESOURCE_LOADING_URL)
        });
    }

    /**
     * Runs StartDownload on a new ProductResourceDownloadThread so that the download has a looper
     * and handler that updateUI can later stop.
     */
    public void StartDownloadInLooperThread() {
        ProductResourceDownloadThread productResourceDownloadThread = new ProductResourceDownloadThread(this);
        productResourceDownloadThread.start();
    }

    @Override
    public String performInBackground(Context context, String fileURL) {

        return null;
    }

    @Override
    public long performInBackground(Context context, InputStream inputStream) {

        Tracer.d("ProductResourceDownloader", "performInBackground ");

        long result = 0L;
        try {
            unzip(context.getFilesDir().getAbsolutePath() + "/plugin/", inputStream);
            PluginManager.getInstance(context).onPluginChanged();

        } catch (Exception ex) {

            Tracer.e("ProductResoruce ", "performInBackground exception", ex);
            result = -1L;

        }

        return result;
    }

    @Override
    public void updateProgressBar(Integer progress) {

    }

    @Override
    public void updateUI(final String URL, Long result) {

        // A result of 0 means success; any other value schedules a retry.
        Tracer.d("ProductResoruce Downloader ", "updateUI result: " + result);

        /* success */
        if (result.longValue() == 0L) {
            stateManager.SetProductResourceUpdated(true);
            stateManager.setShowICBSUpgradeProgressDialog(false);

            // After a success that follows earlier failures, the retry receiver is removed so no
            // further alarm broadcast restarts the download.
            if (null != downloadReceiver) {
                Tracer.d("ProductResourceDownloader", "de register receiver");
                appContext.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
                downloadTask = null;
            }

        } else {

            // The receiver is registered only once across repeated failures; later failures reuse
            // it and just reset the alarm.
            if (null == downloadReceiver) {
                Tracer.d("ProductResourceDownloader", "register receiver");

                /** Register a receiver that restarts the download when the retry intent arrives. */
                downloadReceiver = new ProductResourceDownloadReceiver(this);

                IntentFilter subscriptionCheckFilter = new IntentFilter(
                        QuaveVexIntents.DOWNLOAD_PRODUCT_RESOURCE.toString());
                appContext.registerReceiver(downloadReceiver, subscriptionCheckFilter);
            }

            /** On failure, schedule a retry one second from now */

            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0,
                    QuaveVexIntents.DOWNLOAD_PRODUCT_RESOURCE.getIntentObj(appContext),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each failure
            // replaces the earlier alarm instead of adding another; this alarm fires 1000 ms after
            // the current wall-clock time.
            Date currentDate = new Date();
            long AlarmTimeInMillis = currentDate.getTime() + 1000;
            Tracer.d("ProductResourceDownloader", "Next subscription check alarm set for " + AlarmTimeInMillis);

            AlarmManager alarmManager = (AlarmManager) appContext
                    .getSystemService(appContext.ALARM_SERVICE);

            // RTC does not wake the device, so the retry may wait until the device is awake.
            alarmManager.set(AlarmManager.RTC, AlarmTimeInMillis, pendingIntent);
        }

        // Cleared on both paths so that the StartDownload triggered by the retry broadcast is not
        // blocked.
        downloadTask = null;

        // Ends the looper started by ProductResourceDownloadThread; the handler is null when the
        // download was started without that thread.
        if (handler != null) {
            handler.getLooper().quit();
        }

    }
}
