/*
 * Watches the kernel ARP table for a changed MAC address behind the Wi-Fi gateway's IP. Each
 * CheckARPTable call works out the gateway from DHCP info, parses /proc/net/arp, and keeps the
 * first MAC seen for each IP in a static map shared by every instance. A line showing a different
 * MAC for the gateway IP posts a warning toast, remembers the BSSID in StateManager, removes the
 * current network and logs an analytics event. The constructor calls ClearCache, so creating a
 * monitor discards entries recorded by any other instance.
 */
package com.zenrivio.wifiprotection;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.zenrivio.analytics.google.EasyTracker;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.StateManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;

public class ARPTableMonitor
{

    /**
     * ArpCacheMap drops the oldest inserted entry once more than 100 are held, so an evicted IP is
     * learned afresh on a later read.
     */
    private static LinkedHashMap<String, String> arpTable = new ArpCacheMap();

    private String gatewayIp = null;
    
    /**
     * Set on each CheckARPTable call and read by SpoofWarningRunnable when it shows its toast. It
     * is null until the first check.
     */
    static Context context = null;

    private WifiManager wifiManager = null;

    public ARPTableMonitor()
    {
        ClearCache();
        Tracer.d("ARPTableMonitor", "created Map and ARP table");
    }

    public void CheckARPTable(Context context) throws IOException
    {

        // Stays true only if the file ends before yielding any line at all.
        boolean blank = true;
        ARPTableMonitor.context = context;
        this.wifiManager = (WifiManager) ARPTableMonitor.context.getSystemService(Context.WIFI_SERVICE);

        if (this.wifiManager != null)
        {

            int gatewayAddress = wifiManager.getDhcpInfo().gateway;
            // The low byte becomes the first octet, so 0x0101A8C0 gives 192.168.1.1.
            String gatewayText = (gatewayAddress & 0xff) + "." + (gatewayAddress >>> 8 & 0xff) + "."
                    + (gatewayAddress >>> 16 & 0xff) + "." + (gatewayAddress >>> 24 & 0xff);

            gatewayIp = gatewayText;

            BufferedReader reader = new BufferedReader(new FileReader(new File(
                    "/proc/net/arp")));
            String entry = "";
            while ((entry = reader.readLine()) != null)
            {
                // skip lines up to the table header
                if (entry.startsWith("IP"))
                {
                    break;
                }
                blank = false;
            }
            // No header was found. Only a file with no lines at all is logged as blank; a file
            // with other lines but no header returns silently.
            if (entry == null)
            {
                if (blank)
                {
                    Tracer.e("ARPTableMonitor", "ARP table is blank");
                }
                reader.close();
                return;
            }
            // start reading the ARP table
            while ((entry = reader.readLine()) != null)
            {
                /*
                 * example: 192.168.1.77 0x1 0x2 ff:ff:ff:ff:ff:ff * eth0
                 */
                String[] entries = entry.split("[ ]+");

                // Columns are separated by runs of spaces: column 0 is the IP and column 3 the
                // hardware address.
                String Key = entries[0];
                String Value = entries[3];

                Tracer.d("ARPTableMonitor", "IP: " + entries[0] + " MAC: " + entries[3]);

                // All-zero and all-FF addresses are skipped before any lookup, so they never enter
                // the map or count as a collision.
                if (Value.equalsIgnoreCase("00:00:00:00:00:00")
                        || Value.equalsIgnoreCase("FF:FF:FF:FF:FF:FF"))
                    continue;

                // The stored MAC is never replaced by a differing one. Every later check therefore
                // keeps reporting the collision for that IP until it is evicted or cleared.
                if (arpTable.containsKey(Key))
                {

                    if (!Value.equalsIgnoreCase(arpTable.get(Key)))
                    {
                        Tracer.d("ARPTableMonitor", "Found collision! IP:" + Key
                                + " has MAC: " + Value + " and "
                                + arpTable.get(Key));
                        // Only the gateway IP triggers a response; collisions on other hosts are
                        // just logged.
                        if (Key.equalsIgnoreCase(gatewayIp))
                        {

                            Tracer.e(
                                    "ARPTableMonitor",
                                    "ARP spoofing detected in connected network, disconnecting..");

                            UIThreadHandler
                                    .runOnUIThread(new SpoofWarningRunnable(this));
                            // The BSSID is read and remembered before removeNetwork runs, while
                            // the connection info still describes the network being dropped.
                            StateManager
                                    .getInstance(ARPTableMonitor.context.getApplicationContext())
                                    .addWiFiInRememberList(
                                            wifiManager.getConnectionInfo()
                                                    .getBSSID(), true);
                            wifiManager.removeNetwork(wifiManager
                                    .getConnectionInfo().getNetworkId());
                            // The label carries the conflicting MAC, for example
                            // "At-aa:bb:cc:dd:ee:ff".
                            EasyTracker
                                    .getTracker()
                                    .trackEvent(
                                            "Wi-Fi Protection",
                                            "security issue detected", "At-"
                                                    + Value, 0L);
                        }
                    }
                }
                else
                {
                    arpTable.put(Key, Value);
                }
            }
            reader.close();
        }

    }

    /**
     * Empties the static map shared by every instance.
     */
    public void ClearCache()
    {
        arpTable.clear();
    }

}
