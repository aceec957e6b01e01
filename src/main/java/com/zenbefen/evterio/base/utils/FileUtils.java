package com.zenbefen.evterio.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Files of the app.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The folder appName/dir in the app's external files (or internal when there is none), ending with '/'. */
    public static String getExternalContentDirectory(Context context, String appName, String dir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(new File(root, appName == null ? "" : appName), dir);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
