/*
 * Keeps the Application passed to init for app-wide access and, at that moment, stores the MD5 of
 * the app's first signing certificate as lowercase hex in SIGNATURE_MD5. The other helpers check
 * installed packages through PackageManager, rewrite strings as escape sequences or half-width
 * characters, and compute the screen center. init must run before getApp, getApplicationContext or
 * SIGNATURE_MD5 are used.
 */
package com.belnolio.comon.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {
    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
        SIGNATURE_MD5 = getSignatureMd5(application);
    }

    public static Application getApp() {
        return mApplication;
    }

    /**
     * Throws NullPointerException before init, unlike getScreenCenter, which returns null.
     */
    public static Context getApplicationContext() {
        return mApplication.getApplicationContext();
    }

    public static Point getScreenCenter() {
        if (mApplication != null) {
            DisplayMetrics metrics = mApplication.getResources().getDisplayMetrics();

            // Integer division: a 1080 x 2340 screen gives (540, 1170), and odd sizes round down.
            return new Point(metrics.widthPixels / 2, metrics.heightPixels / 2);
        }

        return null;
    }

    /**
     * If the lookup returns null, indexing signatures throws, the catch logs it and SIGNATURE_MD5
     * becomes the empty string.
     */
    private static String getSignatureMd5(Context context) {
        Signature[] signatures = getRawSignature(context, context.getPackageName());
        try {
            return getSignValidString(signatures[0].toByteArray());
        } catch (Exception e) {
            Log.e("AppUtil", Log.getStackTraceString(e));
            return "";
        }
    }

    public static String SIGNATURE_MD5;

    /**
     * MD5 yields 16 bytes, so the hex result is 32 characters.
     */
    private static String getSignValidString(byte[] paramArrayOfByte) throws NoSuchAlgorithmException {
        MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
        localMessageDigest.update(paramArrayOfByte);
        return toHexString(localMessageDigest.digest());
    }

    private static String toHexString(byte[] paramArrayOfByte) {
        if (paramArrayOfByte == null) {
            return null;
        }
        StringBuilder localStringBuilder = new StringBuilder(2 * paramArrayOfByte.length);
        for (int i = 0;; i++) {
            if (i >= paramArrayOfByte.length) {
                return localStringBuilder.toString();
            }
            // Masking with 0xFF maps a negative byte to 0–255: byte -1 becomes 255, written "ff",
            // and 0x0A becomes "a", padded below to "0a" so each byte takes two characters.
            String str = Integer.toString(0xFF & paramArrayOfByte[i], 16);
            if (str.length() == 1) {
                str = "0" + str;
            }
            localStringBuilder.append(str);
        }
    }

    private static Signature[] getRawSignature(Context paramContext, String paramString) {
        if ((paramString == null) || (paramString.length() == 0)) {
            return null;
        }
        PackageManager localPackageManager = paramContext.getPackageManager();
        PackageInfo localPackageInfo;
        try {
            localPackageInfo = localPackageManager.getPackageInfo(paramString, PackageManager.GET_SIGNATURES);
            if (localPackageInfo != null) {
                return localPackageInfo.signatures;
            }
            return null;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return null;
    }

    /**
     * Each UTF-16 char becomes a backslash, the letter u and four hex digits; OR-ing with 0x10000
     * forces five hex digits so substring(1) keeps four with leading zeros, e.g. 'A' (0x41) gives
     * 10041, then 0041. A character outside the BMP comes out as its two surrogate escapes.
     */
    public static String stringToUnicode(String s) {
        StringBuilder str = new StringBuilder();
        for(int i=0;i<s.length();i++) {
            char c = s.charAt(i);
            str.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
        }
        return str.toString();
    }

    /**
     * The ideographic space U+3000 becomes an ASCII space, and U+FF01 to U+FF5E shift down by
     * 65248 (0xFEE0) onto U+0021 to U+007E, so full-width A (U+FF21) becomes A (U+0041); all other
     * characters stay.
     */
    public static String ToDBC(String input) {
        char c[]= input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }

    /**
     * Keeps the installed entries in input order; a name listed twice appears twice, and a null or
     * empty list gives an empty list.
     */
    public static List<String> checkInstalledPackage(Context context, ArrayList<String> pkgList) {
        PackageManager packageManager = context.getPackageManager();
        List<String> finalPkgList = new ArrayList<>();
        if (pkgList == null || pkgList.isEmpty()) {
            return finalPkgList;
        }
        for (String pkg : pkgList) {
            if (isAppInstalled(packageManager, pkg)) {
                finalPkgList.add(pkg);
            }
        }
        return finalPkgList;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        PackageManager packageManager = context.getPackageManager();
        return isAppInstalled(packageManager, pkg);
    }

    /**
     * Flags 0 only asks whether the package exists; NameNotFoundException, null and empty names
     * all give false.
     */
    private static boolean isAppInstalled(PackageManager packageManager, String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return false;
        }
        try {
            packageManager.getPackageInfo(
                    pkg,
                    0
            );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 不存在该包名
        }
        return false;
    }
}
