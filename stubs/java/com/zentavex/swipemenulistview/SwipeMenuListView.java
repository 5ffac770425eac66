// Stand-in for SwipeMenuListView: a ListView holding the menu creator and listener. The swipe gesture is not
// rebuilt; clickMenuItem(position, index) performs what tapping a row's menu item does.
package com.zentavex.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	/** 菜单项点击 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	/** 点击第 position 行菜单的第 index 项；菜单里没有这一项时返回 false */
	public boolean clickMenuItem(int position, int index) {
		SwipeMenu menu = new SwipeMenu(getContext());
		if (menuCreator != null) {
			menuCreator.create(menu);
		}
		if (menuItemClickListener == null || index < 0 || index >= menu.getMenuItems().size()) {
			return false;
		}
		menuItemClickListener.onMenuItemClick(position, menu, index);
		return true;
	}
}
