/*
 * Turns pull gestures on the collection list into paged reloads by setting the fragment's
 * collectionId cursor before each call to taskGetCollectionhData.
 */
package com.zentavex.study.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.VideoDetail;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final CollectionVideoListFragment activity;

    CollectionRefreshListener(CollectionVideoListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Zero means a reload from the start; the response callback then clears the list before
        // adding.
        activity.collectionId = 0;
        activity.taskGetCollectionhData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (activity.videos.size() == 0) {
            activity.collectionId = 0;
        } else {
            // The last loaded video's favorite time becomes the cursor; it must parse as an int or
            // parseInt throws NumberFormatException.
            activity.collectionId = Integer.parseInt(activity.videos.get(activity.videos.size() - 1).getUserRelated().getFavorite_time());
        }
        activity.taskGetCollectionhData();
    }

}
