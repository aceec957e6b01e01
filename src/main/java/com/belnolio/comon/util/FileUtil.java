/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Sizes come from the recursive byte count in getFolderSize and are
 * formatted with a unit by getFormatSize or as plain megabytes; clearing goes through the
 * recursive deleteDir.
 */
package com.belnolio.comon.util;

import android.content.Context;
import android.os.Environment;

import com.belnolio.comon.Constants;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtil {

	/***
	 * 取得缓存文件夹大小
	 */
	public static String getCacheSize(Context context) {
		if(context == null){
			return "0KB";
		}
		new File(Constants.PATH_CACHE);
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	/***
	 * 换算成MB
	 */
	public static String getCacheSizeMB(Context context) {
		if(context == null){
			return "0MB";
		}
		new File(Constants.PATH_CACHE);
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		// Bytes to MB with two decimals, half-up: 1,572,864 bytes gives 1.5, then "1.50"; going
		// through Double.toString keeps the short decimal form instead of the double's full binary
		// expansion.
		double megaBytes = (cacheSize / 1024.0d) / 1024.0d;
		String value = Double.toString(megaBytes);
		BigDecimal decimal = new BigDecimal(value);
		BigDecimal rounded = decimal.setScale(2, RoundingMode.HALF_UP);
		return rounded.toPlainString();
	}

	/***
	 * 清空缓存
	 */
	public static boolean clearAllCache(Context context) {
		if(context == null){
			return false;
		}

		boolean internalCacheDelete = deleteDir(context.getCacheDir());
		boolean externalCacheDelete = true;
		// 内部缓存删除失败时不再处理外部缓存
		if (internalCacheDelete && Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			externalCacheDelete = deleteDir(context.getExternalCacheDir());
		}

		// Skipping the external cache because storage is not mounted still counts as success.
		return internalCacheDelete && externalCacheDelete;
	}

	/***
	 * 取得文件夹大小
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		try {
			// listFiles returns null for a missing or unreadable directory, and a null file such
			// as an absent external cache dir throws here; the catch then returns what the loop
			// had summed so far, 0 in both cases.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/***
	 * 删除文件夹
	 */
	public static boolean deleteDir(File dir) {
		// Depth first: children go before their directory, and the first failing child stops the
		// walk with false, leaving the rest. The directory itself is deleted too; a plain file is
		// deleted directly and null gives false.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			if(children != null){
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
			return dir.delete();
		}
		if(dir != null) {
			return dir.delete();
		}
		return false;
	}

	/***
	 * 转换文件大小
	 */
	public static String getFormatSize(double fileSize) {
		// Steps of 1024 with two decimals, half-up: under 1024 bytes gives "0K", 1536 bytes gives
		// "1.50K" and 1,572,864 gives "1.50M"; the last two units are GB and TB.
		double kiloByte = fileSize / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal kilo = new BigDecimal(Double.toString(kiloByte));
			return kilo.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "K";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal mega = new BigDecimal(Double.toString(megaByte));
			return mega.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "M";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal giga = new BigDecimal(Double.toString(gigaByte));
			return giga.setScale(2, RoundingMode.HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal tera = new BigDecimal(teraBytes);
		return tera.setScale(2, RoundingMode.HALF_UP).toPlainString()
				+ "TB";
	}
}
