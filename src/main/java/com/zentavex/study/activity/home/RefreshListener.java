/*
 * Pull-to-refresh handler for the lesson list. When no records are loaded, either gesture fetches
 * data. Otherwise, pulling down sends message 2, which only ends the refresh, and pulling up sends
 * message 1, which also shows a no-data toast.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LessonRecordDetailActivity activity;

    RefreshListener(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (this.activity.lessonRecords.size() == 0) {
            this.activity.taskGetLessonData();
            return;
        }
        this.activity.handler.sendEmptyMessage(2);
    }

    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (this.activity.lessonRecords.size() == 0) {
            this.activity.taskGetLessonData();
            return;
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
