/*
 * Routes swipe-menu clicks for picture records. Index 0, the delete item added by
 * PictureRecordMenuCreator, calls activity.delete with the row position. Every other index does
 * nothing.
 */
package com.zentavex.study.activity.personal;

import com.zentavex.swipemenulistview.SwipeMenu;
import com.zentavex.swipemenulistview.SwipeMenuListView;

/**
 * 拍题记录项菜单点击处理函数
 */
class PictureRecordMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final PictureRecordActivity activity;

    PictureRecordMenuItemClickListener(PictureRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                activity.delete(position);
                break;
        }
    }
}
