/*
 * Restarts a product resource download when its broadcast arrives. Each non-null intent fetches
 * the shared downloader singleton and calls StartDownload, which returns early while a task is
 * still pending.
 */
package com.zenrivio.ProductResourceLoading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProductResourceDownloadReceiver extends BroadcastReceiver {

    final ProductResourceDownloader downloader;

    /**
     * Instantiates a new Product resource download receiver.
     * 
     * @param downloader
     *            the downloader object.
     */
    ProductResourceDownloadReceiver(ProductResourceDownloader downloader) {
        this.downloader = downloader;

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent != null) {
            // The broadcast's own context is replaced by the downloader's stored application
            // context before the singleton is looked up.
            context = downloader.appContext.getApplicationContext();

            ProductResourceDownloader productResourceDownloader = ProductResourceDownloader
                    .getInstance(context);
            productResourceDownloader.StartDownload();
        }
    }

}
