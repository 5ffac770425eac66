// Stand-in for SwipeMenuListView's menu: the items of one row's menu.
package com.zentavex.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
	private final int[] padding = new int[4];

	public SwipeMenu(Context context) {
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		padding[0] = left;
		padding[1] = top;
		padding[2] = right;
		padding[3] = bottom;
	}
}
