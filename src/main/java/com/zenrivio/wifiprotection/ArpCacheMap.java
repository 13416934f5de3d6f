/*
 * A LinkedHashMap in insertion order that evicts its oldest entry whenever an insertion leaves
 * more than 100 entries.
 */
package com.zenrivio.wifiprotection;

import java.util.LinkedHashMap;
import java.util.Map;

final class ArpCacheMap extends LinkedHashMap<String, String>
{
    @Override
    protected final boolean removeEldestEntry(
            Map.Entry<String, String> eldest)
    {
        return size() > 100;
    }
}
