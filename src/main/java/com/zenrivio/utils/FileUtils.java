/*
 * Static helpers copy a file, create a chain of directories, write a raw resource to disk and
 * delete a path, while each instance wraps one java.io.File and forwards every call to it.
 * removePath builds an instance and uses its exists and delete methods, and dumpRawFile calls
 * createDir before it opens its output. The static helpers swallow I/O and security exceptions, so
 * a caller finds out about a failure only by checking the file system afterwards.
 */
package com.zenrivio.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The wrapped file; each instance method delegates to it, and renameTo reads the other
     * instance's field directly.
     */
    private File file;

    public FileUtils(String path) {
        file = new File(path);
    }

    /**
     * Creates only the last element of the path, so it fails quietly when a parent is missing;
     * that is why createDir calls it once for each prefix in turn.
     */
    private static void makeDirectory(final String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (SecurityException se) {
            }
        }
    }

    /**
     * Copies in 128-byte chunks. A missing source leaves everything untouched, and an existing
     * destination is deleted before writing starts. Any exception ends the copy, which can leave a
     * partly written destination.
     */
    public static void copyFile(String source, String destination) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File source_file = new File(source);
            if (!source_file.exists()) {
                return;
            }
            fis = new FileInputStream(source);
            File dest_file = new File(destination);
            if (dest_file.exists()) {
                dest_file.delete();
            }
            fos = new FileOutputStream(destination);
            byte data[] = new byte[128];
            int readlen = 0;
            while ((readlen = fis.read(data)) != -1) {
                fos.write(data, 0, readlen);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Creates every prefix that ends before a '/' and then the full path, so "a/b/c" makes "a",
     * then "a/b", then "a/b/c".
     */
    public static boolean createDir(String fileName) {
        int i = 0;
        while ((i = fileName.indexOf('/', i)) != -1) {
            String sdPath = fileName.substring(0, i);
            makeDirectory(sdPath);
            i++;
        }
        makeDirectory(fileName);
        return false;
    }

    /**
     * Writes the raw resource rawID to filePath + "/" + fileName, creating the directory chain
     * first and overwriting any existing file; failures are ignored.
     */
    public static void dumpRawFile(Context context, String filePath, String fileName, int rawID) {
        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {
            createDir(filePath);
            String fullPath = filePath + "/" + fileName;
            new File(fullPath).exists();
            fos = new FileOutputStream(fullPath);
            inputStream = context.getResources().openRawResource(rawID);
            byte[] data = new byte[128];
            int readlen = 0;
            while ((readlen = inputStream.read(data)) != -1) {
                fos.write(data, 0, readlen);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Returns true when nothing exists at the path, otherwise the result of delete; a non-empty
     * directory stays in place because File.delete does not recurse.
     */
    public static boolean removePath(String path) {
        FileUtils file = new FileUtils(path);
        boolean ret = true;
        try {
            if (file.exists()) {
                ret = file.delete();
            }
        } catch (SecurityException se) {
        }

        return ret;
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean createNewFile() throws IOException {
        return file.createNewFile();
    }

    public boolean delete() {
        return file.delete();
    }

    public boolean exists() {
        return file.exists();
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public String[] list() {
        return file.list();
    }

    public boolean mkdir() {
        return file.mkdir();
    }

    public boolean renameTo(FileUtils dest) {
        return file.renameTo(dest.file);
    }

}
