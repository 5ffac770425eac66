/*
 * Builds the swipe menu for each picture-record row. The menu has one delete item with a red
 * background, a delete icon and a width of 90 dp converted to pixels. The menu is padded by the
 * activity's itemPadding on the top, left and bottom, with no right padding.
 */
package com.zentavex.study.activity.personal;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.swipemenulistview.SwipeMenu;
import com.zentavex.swipemenulistview.SwipeMenuCreator;
import com.zentavex.swipemenulistview.SwipeMenuItem;
import com.tools.util.UIUtil;

/**
 * 拍题记录项菜单创建器
 */
class PictureRecordMenuCreator implements SwipeMenuCreator {
    final PictureRecordActivity activity;

    PictureRecordMenuCreator(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // set item background
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(R.color.pic_delete_bg_red);
        deleteItem.setWidth(UIUtil.dip2px(activity.getApplicationContext(), 90.0F));
        // set a icon
        deleteItem.setIcon(R.drawable.pic_record_delete);
        // This single item is menu index 0, the index PictureRecordMenuItemClickListener maps to
        // delete.
        menu.addMenuItem(deleteItem);
        menu.setPadding(activity.itemPadding, activity.itemPadding, 0, activity.itemPadding);
    }
}
