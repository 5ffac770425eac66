/*
 * Opens CollectionVideoDetailActivity for the tapped favorite video and waits for its result.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VideoDetail;


class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionVideoListFragment fragment;

    VideoItemClickListener(CollectionVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one past the videos index, so position 1 opens videos[0]. The same
        // shifted index goes out as "position" and comes back to the fragment's onActivityResult.
        VideoDetail videoDetail = this.fragment.videos.get(-1 + position);
        Intent intent = new Intent(this.fragment.getActivity(), CollectionVideoDetailActivity.class);
        intent.putExtra("position", -1 + position);
        intent.putExtra("curVideo", videoDetail);
        this.fragment.startActivityForResult(intent, 0);
    }
}
