/*
 * Finds storage mount paths for the device. getRemovableDevices takes the dev_mount entries of
 * /etc/vold.fstab from parseVoldConfig and keeps those that MountsHelper.getExtStorages(false)
 * reports as mounted. It merges these with the Environment external storage directory into a set.
 * If the file yields no entries, it returns MountsHelper.getExtStorages(true) instead.
 * parseVoldConfig swallows any exception and returns whatever entries it had collected.
 */
package com.zenrivio.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.zenrivio.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class VoldHelper
{
    public static String[] getRemovableDevices()
    {
        // Get list of mounted volume from /etc/vold.fstab
        String[] extpaths = null;
        LinkedList<String> listMountedVolume = parseVoldConfig();
        // Entries come only from dev_mount lines. An empty list sends control to the fallback in
        // the else branch.
        if (listMountedVolume != null && listMountedVolume.size() > 0)
        {
            // Make sure volume in list are mounted
            String[] mounted = MountsHelper.getExtStorages(false);
            // Look for Mounted Volume
            for (int i = 0; i < listMountedVolume.size();)
            {
                int j = 0;
                String storage = listMountedVolume.get(i);
                // Each entry must equal a mounted path exactly, character for character. A
                // trailing slash or a different spelling counts as not mounted.
                for (j = 0; j < mounted.length; j++)
                {
                    if (storage.compareTo(mounted[j]) == 0)
                        break;
                }
                // Not Mounted
                if (j >= mounted.length)
                {
                    // Removing shifts the next entry into slot i, so i advances only in the else
                    // branch. For example, entries [a, b, c] with only c mounted: a and b are both
                    // removed at index 0, leaving [c].
                    listMountedVolume.remove(i);
                }
                else
                {
                    i++;
                }
            }
            // add Path By Environment API
            Set<String> storagesSet = new HashSet<String>();
            // The primary external storage path goes into the set first. Because it is a HashSet,
            // a fstab entry with the same absolute path is not duplicated, and the order of the
            // returned array is unspecified.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
            	String path = externalStorageDirectory.getAbsolutePath();
            	if (!TextUtils.isEmpty(path)) {
            		storagesSet.add(path);
                    Tracer.d("MountsHelper", "got removable device path from API = " + path);
            	}
            }
            
            // Filtering can empty the list, so the result may hold only the Environment path, or
            // nothing if that path was also unavailable.
            if (listMountedVolume != null && listMountedVolume.size() > 0) {
            for (String string : listMountedVolume) {
            	File file = new File(string);
            	storagesSet.add(file.getAbsolutePath());
                Tracer.d("MountsHelper", "removable device path from mounts = " + file.getPath() + " absolute path = " + file.getAbsolutePath());
            }
            Tracer.d("MountsHelper", "got removable device number" + storagesSet.size());
            } else {
            	Tracer.d("MountsHelper", "no mounted removable device found by mounts");
            }
            
            extpaths = storagesSet.toArray(new String[storagesSet.size()]);
        }
        else
        {
            Tracer.d("MountsHelper", "vold.ftab not exist.");
            // Called with true here and false above, so this fallback may return a different set
            // of paths than the mounted check used.
            extpaths = MountsHelper.getExtStorages(true);
        }
        
        return extpaths;
    }
    
    public static LinkedList<String> parseVoldConfig()
    {
        File voldFTab = new File("/etc/vold.fstab");
        byte[] data = null;
        byte[] buffer = new byte[1024];
        LinkedList<String> listMountPath = new LinkedList<String>();
        try
        {
            FileInputStream is = new FileInputStream(voldFTab);
            int countBytes = 0;
            int len;
            // Reads in 1024-byte chunks and grows data by copying into a larger array each time. A
            // read that fills less than the whole buffer ends the loop. For example, a 2500-byte
            // file read as 1024, 1024 and 452 bytes grows data to 1024, then 2048, then 2500, and
            // the 452-byte read stops the loop.
            do
            {
                len = is.read(buffer);
                if (len > 0)
                {
                    if (data == null)
                    {
                        data = new byte[len];
                        System.arraycopy(buffer, 0, data, 0, len);
                    }
                    else
                    {
                        byte[] newData = new byte[data.length + len];
                        System.arraycopy(data, 0, newData, 0, data.length);
                        data = newData;
                        // countBytes equals the old data length here, so the new chunk lands right
                        // after the earlier bytes.
                        System.arraycopy(buffer, 0, data, countBytes, len);
                    }
                    countBytes += len;
                }
                else
                {
                    break;
                }
            }
            while (len == buffer.length);
            // An empty file leaves data null. Building the string from it then throws, and the
            // catch below turns that into an empty result.
            is.close();
            // Parse config data
            String Data = new String(data);
            // Lines split on LF or CRLF, and each line splits on single spaces. Only a line whose
            // first field is exactly dev_mount contributes its third field: "dev_mount sdcard
            // /mnt/sdcard auto" adds /mnt/sdcard. Tabs or doubled spaces shift the fields.
            String[] lines = Data.split("\\r?\\n");
            int i = 0;
            do
            {
                String[] fields = lines[i].split(" ");
                if (fields != null && fields[0] != null && fields[0].equals("dev_mount"))
                {
                    if (fields.length >= 3 && fields[2] != null)
                    {
                        listMountPath.add(fields[2]);
                    }
                }
                i++;
            }
            while (i < lines.length);
        }
        catch (FileNotFoundException e)
        {} catch (Exception e)
        {}
        return listMountPath;
    }
}
