/*
 * Starts the product resource download on a background worker after the EULA is accepted. It
 * passes the application context rather than the activity, which finishes right after submitting
 * this.
 */
package com.zenrivio.stringer.fragments;

import com.zenrivio.ProductResourceLoading.ProductResourceDownloader;

final class ProductDownloadRunnable implements Runnable {
    final EulaActivity activity;

    ProductDownloadRunnable(final EulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductResourceDownloader.getInstance(
                activity.getApplicationContext()).StartDownloadInLooperThread();
    }
}
