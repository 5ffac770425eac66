/*
 * Dispatches taps on the video player's buttons by view id. Back closes the activity, the play
 * control starts playback, favourite and like send an action request, and share opens a send
 * chooser and pauses the video.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;

/**
 * Click Listener
 */
class PlayerControlClickListener implements View.OnClickListener {
	final  SpecialVideoListActivity activity;

	PlayerControlClickListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.study_video_player_back_tv:// 视频播放界面返回
			activity.finish();
			break;
		case R.id.study_video_control_img:// 播放控制按钮
			activity.waitingLayout.setVisibility(View.GONE);
			activity.videoView.start();
			activity.mediaController.hide();
			break;
		case R.id.study_video_player_collect:// 收藏按钮
			// Favourite needs a normal login; sourceType 1 is the value VideoActionCallback treats
			// as a favourite toggle when the request succeeds.
			if (null != activity.currentDetail) {
				if (activity.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
					activity.sourceType = 1;
					activity.requestVideoDetail();
				} else {
					activity.goToLogin();
				}
			}
			break;
		case R.id.study_video_player_zan: // 点赞按钮
			if (null != activity.currentDetail) {
				// Like also accepts a tourist login; sourceType 2 falls into the like branch of
				// VideoActionCallback.
				if (activity.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)
						|| activity.application.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
					activity.sourceType = 2;
					activity.requestVideoDetail();
				} else {
					activity.goToLogin();
				}
			}
			break;
		case R.id.study_video_player_share:// 分享按钮
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "好友推荐");
			intent.putExtra(Intent.EXTRA_TEXT,"http://qrcode.example/wap/question/" + activity.currentVideo.getVideo_id());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(intent, "选择分享"));

			// The current position is recorded and wasPaused is set before playback is paused
			// behind the chooser.
			activity.savedPosition = activity.videoView.getCurrentPosition();
			activity.wasPaused = true;
			activity.videoView.pause();
			break;
		default:
			break;
		}
	}
}
