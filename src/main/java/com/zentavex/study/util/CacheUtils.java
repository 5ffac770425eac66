/*
 * Measures and clears the app's cache directories. The size comes from a recursive walk that adds
 * up file lengths, and getFormatSize turns that byte count into a short readable string. Clearing
 * empties the cache folders recursively but leaves the folders themselves in place.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算与清除
 */
public class CacheUtils {

	/**
	 * 清除内部缓存 /data/data/<package>/cache
	 */
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * 清除外部缓存 /sdcard/Android/data/<package>/cache; nothing happens without a card.
	 */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can still return null, and deleteContents treats null as nothing
			// to delete.
			deleteContents(context.getExternalCacheDir());
		}
	}

	/**
	 * Size in bytes of everything under dir; 0 for null or a missing folder.
	 */
	public static long getFolderSize(File dir) {
		long size = 0;
		if (dir == null) {
			return 0;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			// listFiles returns null for a plain file as well as for a missing or unreadable
			// folder, so a file passed in directly still counts its own length.
			return dir.isFile() ? dir.length() : 0;
		}
		for (File file : files) {
			size += file.isDirectory() ? getFolderSize(file) : file.length();
		}
		return size;
	}

	/**
	 * 格式化单位: e.g. 0 gives "0K", 1536 gives "1.5KB", 3145728 gives "3MB".
	 */
	public static String getFormatSize(long size) {
		double kilo = size / 1024d;
		if (kilo < 1) {
			return "0K";
		}
		double mega = kilo / 1024;
		if (mega < 1) {
			return format(kilo) + "KB";
		}
		double giga = mega / 1024;
		if (giga < 1) {
			return format(mega) + "MB";
		}
		double tera = giga / 1024;
		if (tera < 1) {
			return format(giga) + "GB";
		}
		return format(tera) + "TB";
	}

	private static String format(double value) {
		// Rounds half up to two decimals, then drops trailing zeros: 1.5 stays 1.5, and 3.00
		// becomes 3.
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static void deleteContents(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Children are emptied first because File.delete fails on a non-empty folder. Any
				// failed delete is silently skipped.
				deleteContents(file);
			}
			file.delete();
		}
	}
}
