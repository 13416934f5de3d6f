package com.zenrivio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's active network, read from the ConnectivityManager on each query.
 */
public class ActiveNetwork {
    private ConnectivityManager manager;

    public ActiveNetwork(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkInfo getInfo() {
        return (manager != null) ? manager.getActiveNetworkInfo() : null;
    }

    public boolean isConnected() {
        NetworkInfo info = getInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = getInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isRoaming() {
        NetworkInfo info = getInfo();
        return info != null && info.isRoaming();
    }

    /** After close() the network reads as disconnected. */
    public void close() {
        manager = null;
    }
}
