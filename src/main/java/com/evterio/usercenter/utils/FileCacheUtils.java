/*
 * Measures and empties the internal and external cache folders. Both the size count and the
 * deletion walk each folder tree recursively.
 */
package com.evterio.usercenter.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (its cache folders): how big it is, and emptying it.
 */
public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable. sizeOf counts
        // a null folder as 0, so the total still works.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Steps are binary with one decimal place. For example, 1536 bytes gives "1.5KB" and
        // 3145728 gives "3.0MB", while anything under 1024 stays in whole bytes.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / (1024f * 1024f));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or a denied folder, and such a folder counts as
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds (the folder stays). */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete only removes empty folders.
                delete(child);
            }
            child.delete();
        }
    }
}
