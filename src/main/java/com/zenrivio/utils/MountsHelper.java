package com.zenrivio.utils;

import com.zenrivio.debug.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;

public class MountsHelper {
	/**
	 * Function to check if the path specified in the argument is an ASEC
	 * storage
	 *
	 * @param arg
	 *            Mount path to be checked
	 */
	private static boolean isAsecPath(String arg) {
		// Mount points starting with these prefixes are always skipped.
		String[] asecPrefix = new String[] { "/mnt/secure", "/mnt/asec" };

		int i;
		for (i = 0; i < asecPrefix.length; i++) {
			if (arg.startsWith(asecPrefix[i]))
				break;
		}

		return i < asecPrefix.length ? true : false;
	}

	/**
	 * Function to check if the filesystem type is not one of the accepted
	 * removable storage types
	 *
	 * @param arg
	 *            Filesystem to be checked
	 */
	private static boolean isNotFatFs(String arg) {
		// Exact, case-sensitive match against the third /proc/mounts field.
		String[] fatFsTypes = new String[] { "vfat", "fuse", "msdos", "ntfs" };

		int i;
		for (i = 0; i < fatFsTypes.length; i++) {
			if (arg.equals(fatFsTypes[i]))
				break;
		}

		return i >= fatFsTypes.length ? true : false;
	}

	/**
	 * Function to detect the available mount points of external storage
	 *
	 * @param fatOnly
	 *            if set to true only detect non-ASEC mount points whose
	 *            filesystem type is in the accepted list. If set to false
	 *            return all non-ASEC mount points.
	 * @return the mount points found, or null if none
	 */
	public static String[] getExtStorages(boolean fatOnly) {

		final String MOUNTS_FILE_PATH = "/proc/mounts";
		final String TAG = "MountsHelper";
		final String DELIMITER_ENDLINE = "\\r?\\n";
		final String DELIMITER_FIELD = " ";
		final int BUFFER_SIZE = 1024;
		String[] extDevs = null;

		File f = new File(MOUNTS_FILE_PATH);
		byte[] buffer = new byte[BUFFER_SIZE];
		byte[] ba = null;
		FileInputStream fi = null;
		LinkedList<String> devices = new LinkedList<String>();

		int len = 0;
		int count = 0;
		String result = null;

		try {
			fi = new FileInputStream(f);
			// Reads the whole file and grows ba by each chunk read. A read shorter than
			// BUFFER_SIZE is taken as the end of the file.
			do {
				len = fi.read(buffer);
				if (len <= 0) {
					break;
				}
				if (ba == null) {
					ba = new byte[len];
				} else {
					// Copies the old bytes into the larger array. The new chunk is then appended
					// at offset count, which equals the old length.
					byte[] ba_temp = new byte[ba.length + len];
					System.arraycopy(ba, 0, ba_temp, 0, ba.length);
					ba = ba_temp;
				}
				System.arraycopy(buffer, 0, ba, count, len);

				count += len;
			} while (len == BUFFER_SIZE);
			fi.close();
			// An empty file leaves ba null. new String(null) then throws, the generic handler
			// catches it, and null is returned.
			result = new String(ba);
			String[] mlVec = result.split(DELIMITER_ENDLINE);
			for (int i = 0; i < mlVec.length; i++) {
				// Fields are device, mount point and type. For "/dev/block/vold/179:1 /mnt/sdcard
				// vfat rw 0 0", mfVec[1] is "/mnt/sdcard" and mfVec[2] is "vfat".
				String[] mfVec = mlVec[i].split(DELIMITER_FIELD);
				if (mfVec == null || mfVec.length < 3) {
					continue;
				}
				if (isAsecPath(mfVec[1])) {
					continue;
				}
				if (fatOnly == true && isNotFatFs(mfVec[2]) == true) {
					continue;
				}
				devices.add(mfVec[1]);
			}
		} catch (FileNotFoundException e1) {
			Tracer.d(TAG, "File not found");
		} catch (Exception e) {
			Tracer.d(TAG, "IO exception");
			Tracer.d(TAG, "Exception is: " + e.getMessage());
		}

		// Returns null, never an empty array, when nothing matched or reading failed.
		if (devices.size() > 0) {
			extDevs = new String[devices.size()];
			for (int i = 0; i < extDevs.length; i++) {
				extDevs[i] = devices.get(i);
			}
			Tracer.d(TAG, "got removable device:" + extDevs[0]);
		} else {
			Tracer.d(TAG, "no mounted removable device found");
		}
		return extDevs;

	}
}
