// Stand-in for SwipeMenuListView's menu item: keeps its background, icon and width.
package com.zentavex.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
	private int background;
	private int icon;
	private int width;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
