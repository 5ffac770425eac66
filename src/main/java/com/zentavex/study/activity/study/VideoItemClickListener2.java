/*
 * Handles taps on the video list. Tapping the selected video resumes it if it is not playing.
 * Tapping another video selects it, moves the highlight and starts playback when the video has an
 * MP4 URL.
 */
package com.zentavex.study.activity.study;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;

/**
 * VideoItemClickListener
 */
class VideoItemClickListener2 implements AdapterView.OnItemClickListener {
	final  SpecialVideoListActivity activity;

	VideoItemClickListener2(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Row positions are one higher than indexes into videoDetails, so tapping position 3 means
		// index 2.
		if (activity.currentIndex == position - 1) {// 点中正在播放的视频，判断是否正在播放
			if (!activity.videoView.isPlaying()) {
				activity.videoView.start();
				activity.mediaController.hide();
			}
		} else {
			activity.currentIndex = position- 1;
			activity.adapter.setCurrentPosition(activity.currentIndex);
			activity.adapter.notifyDataSetChanged();

			VideoDetail videoDetail = activity.videoDetails.get(activity.currentIndex);
			if (null != videoDetail) {
				activity.currentDetail        = videoDetail;
				activity.currentVideo         = videoDetail.getVideo();
				activity.currentDynamic       = videoDetail.getDynamic();
				activity.currentUserRelated   = videoDetail.getUserRelated();
				Video video = activity.currentVideo;
				// Without a video or its MP4 URL, the selection and highlight still move, but
				// playVideo is not called.
				if (video != null && video.getVideo_url_mp4() != null) {
					activity.playVideo();
				}
			}
		}
	}
}
