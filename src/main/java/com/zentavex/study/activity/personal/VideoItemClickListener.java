package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VideoDetail;

import java.util.List;

/**
 * Opens the detail screen for the tapped favorite video and expects a result back.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionVideoListFragment fragment;

    VideoItemClickListener(CollectionVideoListFragment paramCollectionVideoListFragment) {
        this.fragment = paramCollectionVideoListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        List localList = this.fragment.videos;
        // The position is reduced by one because the pull-to-refresh list puts a header row at
        // position 0, so row 1 is videos[0].
        VideoDetail localVideoDetail = (VideoDetail) localList.get(-1 + paramInt);
        Intent localIntent = new Intent(this.fragment.getActivity(), CollectionVideoDetailActivity.class);
        // The same zero-based index is passed on, and onActivityResult uses it to update or remove
        // the entry.
        localIntent.putExtra("position", -1 + paramInt);
        localIntent.putExtra("curVideo", localVideoDetail);
        this.fragment.startActivityForResult(localIntent, 0);
    }
}
