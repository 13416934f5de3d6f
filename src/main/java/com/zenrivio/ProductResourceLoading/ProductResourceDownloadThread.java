/*
 * Runs a download on its own thread with a message loop. It prepares a Looper, stores a Handler
 * for it in the downloader, starts the download, then blocks in loop until updateUI quits that
 * looper.
 */
package com.zenrivio.ProductResourceLoading;

import android.os.Handler;
import android.os.Looper;

import com.zenrivio.debug.Tracer;

final class ProductResourceDownloadThread extends Thread {

    final ProductResourceDownloader downloader;

    ProductResourceDownloadThread(ProductResourceDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {

        try {
            Looper.prepare();
            downloader.handler = new Handler();
            downloader.StartDownload();
            Looper.loop();

        } catch (Exception e) {
            Tracer.d("ProductResourceDownloader",
                    "Exception in starting download" + e.getMessage());
        }
    }

}
