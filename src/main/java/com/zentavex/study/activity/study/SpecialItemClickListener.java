/*
 * Opens the video list for a tapped video set, passing its set id; a row whose item has no video
 * set does nothing.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VideoSet;
import com.zentavex.study.model.VideosetDetail;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialActivity activity;

    SpecialItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions are read as one ahead of videoSets indexes, so position 1 reads
        // videoSets.get(0).
        VideoSet videoSet = activity.videoSets.get(position - 1).getVideoSet();
        if (null != videoSet) {
            Intent intent = new Intent(activity, SpecialVideoListActivity.class);
            intent.putExtra("videosetId", videoSet.getSet_id());
            activity.startActivity(intent);
        }
    }
}
