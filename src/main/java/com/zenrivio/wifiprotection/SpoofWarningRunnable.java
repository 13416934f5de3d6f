/*
 * A Runnable that ARPTableMonitor posts to the UI thread. run shows a long toast with the
 * spoof-detected string, using the static context stored by the last CheckARPTable call.
 */
package com.zenrivio.wifiprotection;

import android.widget.Toast;

import com.zenrivio.app.ToastUtils;
import com.zenrivio.resources.R;

final class SpoofWarningRunnable implements Runnable
{

    final ARPTableMonitor monitor;

    SpoofWarningRunnable(ARPTableMonitor arptablemonitor)
    {
        monitor = arptablemonitor;
    }

    @Override
    public final void run()
    {
        ToastUtils.makeText(ARPTableMonitor.context, R.string.wifi_toast_arp_spoof_detected, Toast.LENGTH_LONG).show();
    }
}
