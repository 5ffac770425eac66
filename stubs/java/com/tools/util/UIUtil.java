// Stand-in for the maker's utility library (com.tools.util.UIUtil): view lookup and screen size helpers.
package com.tools.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 界面工具
 */
public class UIUtil {

	/** 在 Activity 中查找控件 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	/** 在父控件中查找控件 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	/** 在列表项中查找控件 */
	public static <T extends View> T get(View convertView, int id) {
		return find(convertView, id);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * getScale(context) + 0.5f);
	}

	/** 屏幕密度 */
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** 屏幕宽高 {宽, 高}（像素） */
	public static int[] getDisplaySize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/** Activity 的根视图 */
	public static View getRootView(Activity activity) {
		return activity.getWindow().getDecorView();
	}
}
