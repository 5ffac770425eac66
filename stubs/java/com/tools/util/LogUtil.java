// Stand-in for the maker's utility library (com.tools.util.LogUtil): debug logging through android.util.Log.
package com.tools.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
	private static final String TAG = "study";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
