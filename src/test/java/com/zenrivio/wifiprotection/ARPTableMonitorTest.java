package com.zenrivio.wifiprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ARPTableMonitorTest {
    /** This machine's ARP table as the test reads it: IP to MAC, zero and broadcast MACs left out. */
    private static Map<String, String> hostTable() throws Exception {
        Map<String, String> table = new LinkedHashMap<String, String>();
        boolean header = false;
        for (String line : Files.readAllLines(new File("/proc/net/arp").toPath())) {
            if (!header) {
                header = line.startsWith("IP");
                continue;
            }
            String[] columns = line.split("[ ]+");
            if (!columns[3].equalsIgnoreCase("00:00:00:00:00:00")
                    && !columns[3].equalsIgnoreCase("FF:FF:FF:FF:FF:FF")) {
                table.putIfAbsent(columns[0], columns[3]);
            }
        }
        return table;
    }

    @Test
    public void readsThisMachinesArpTableAndKeepsItsCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0102000A; // 10.0.2.1
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        Field cache = ARPTableMonitor.class.getDeclaredField("arpTable");
        cache.setAccessible(true);

        ARPTableMonitor monitor = new ARPTableMonitor();
        monitor.CheckARPTable(app);
        monitor.CheckARPTable(app);

        assertEquals(hostTable(), cache.get(null));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARPTableMonitor")) {
            assertTrue(item.msg, !item.msg.startsWith("Found collision"));
        }
        new ARPTableMonitor();
        assertTrue(((Map<?, ?>) cache.get(null)).isEmpty());
    }
}
