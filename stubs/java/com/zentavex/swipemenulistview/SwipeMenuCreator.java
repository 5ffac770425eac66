// Stand-in for SwipeMenuListView's menu creator.
package com.zentavex.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
