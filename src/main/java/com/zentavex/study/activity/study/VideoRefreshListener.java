/*
 * Drives paging for the video search list: pulling down reloads page 1 with the current keyword,
 * and pulling up asks for the next page of 10 only while results remain.
 */
package com.zentavex.study.activity.study;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final VideoSearchFragment fragment;

    VideoRefreshListener(VideoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.pageIndex = 1;
        fragment.taskGetSearchData(fragment.keyword, fragment.pageIndex, 10);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With 12 results and page 1 loaded, 12 > 10 asks for page 2; on page 2, 12 > 20 fails and
        // message 1 ends the refresh.
        if (fragment.totalCount > fragment.pageIndex * 10) {
            fragment.pageIndex++;
            fragment.taskGetSearchData(fragment.keyword, fragment.pageIndex, 10);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
