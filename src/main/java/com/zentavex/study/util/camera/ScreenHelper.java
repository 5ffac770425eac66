/*
 * Reads the display's pixel size from the resources' DisplayMetrics and derives a long-to-short
 * ratio that stays the same whichever way the device is turned.
 */
package com.zentavex.study.util.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenHelper {

	/**
	 * Screen size in pixels as (width, height).
	 */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Long side over short side, e.g. 1920 x 1080 gives 1.78, the rate camera sizes are matched
	 * against.
	 */
	public static float getScreenRate(Context context) {
		Point p = getScreenMetrics(context);
		float longSide = Math.max(p.x, p.y);
		float shortSide = Math.min(p.x, p.y);
		// A zero short side gives 0 instead of an infinite float.
		return shortSide == 0 ? 0 : longSide / shortSide;
	}
}
