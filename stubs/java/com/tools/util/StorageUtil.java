// Stand-in for the maker's utility library (com.tools.util.StorageUtil): the app's temp and download folders.
package com.tools.util;

import android.content.Context;

import java.io.File;

/**
 * 存储目录工具：用应用自己的外部缓存目录，没有时用内部缓存目录。
 * 调用方不传 Context，这里取当前进程的 Application（取不到时用系统临时目录）。
 */
public class StorageUtil {

	public static File getTempDir() {
		return getDir("temp");
	}

	public static File getDownloadDir() {
		return getDir("download");
	}

	private static File getDir(String name) {
		File base = null;
		Context app = currentApplication();
		if (app != null) {
			base = app.getExternalCacheDir();
			if (base == null) {
				base = app.getCacheDir();
			}
		}
		if (base == null) {
			base = new File(System.getProperty("java.io.tmpdir"));
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir;
	}

	private static Context currentApplication() {
		try {
			return (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}
}
