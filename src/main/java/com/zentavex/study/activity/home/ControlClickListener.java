/*
 * Routes clicks on the playlist screen, by view id, to changes in HomeVideoTreePlayActivity's
 * fields and views. The two tabs swap which list is visible and which label is highlighted.
 * Collect and praise set requestType before calling loadComments, and FavoritePraiseListener reads
 * that value when the reply arrives. Every action on a question does nothing while currentQuestion
 * is null.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.util.ShareHelper;

/**
 * Handles back, the knowledge-list and question-list tabs, play, collect, praise and share of the
 * playlist screen.
 */
class ControlClickListener implements View.OnClickListener {
	final HomeVideoTreePlayActivity activity;

	ControlClickListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_knowledge_video_player_back_tv:// 返回
			activity.finish();
			break;
		case R.id.home_knowledge_video_player_list_tv:// 知识点列表
			activity.knowledgeListView.setVisibility(View.VISIBLE);
			activity.videoListView.setVisibility(View.GONE);
			activity.listText.setTextColor(activity.getResources().getColor(R.color.blue_tint));
			activity.commentText.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.commentCountText.setTextColor(activity.getResources().getColor(R.color.gray));
			break;
		// The question tab and its count label share one case, so tapping either one selects the
		// question list.
		case R.id.home_knowledge_video_player_comment_tv:// 题目列表
		case R.id.home_knowledge_video_player_comment_count_tv:
			activity.videoListView.setVisibility(View.VISIBLE);
			activity.knowledgeListView.setVisibility(View.GONE);
			activity.listText.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.commentText.setTextColor(activity.getResources().getColor(R.color.blue_tint));
			activity.commentCountText.setTextColor(activity.getResources().getColor(R.color.blue_tint));
			break;
		case R.id.video_control_img:// 播放控制按钮
			// The waiting overlay is hidden and playback starts; the controller is then hidden so
			// it does not cover the video.
			activity.waitingLayout.setVisibility(View.GONE);
			activity.videoView.start();
			activity.mediaController.hide();
			break;
		case R.id.home_knowledge_video_player_collect:// 收藏
			if (activity.currentQuestion != null) {
				// Collecting needs a full login; praise below is sent without one.
				if (activity.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
					// FavoritePraiseListener treats any value other than 2 as collect.
					activity.requestType = 1;
					activity.loadComments();
				} else {
					activity.jumpToLogin();
				}
			}
			break;
		case R.id.home_knowledge_video_player_zan:// 点赞
			if (activity.currentQuestion != null) {
				activity.requestType = 2;
				activity.loadComments();
			}
			break;
		case R.id.home_knowledge_video_player_share:// 分享
			if (activity.currentQuestion != null) {
				// The share link ends with the current question's id, and the same link fills both
				// the share text and the share target.
				String url = "http://qrcode.studyhub.example/wap/question/" + activity.currentQuestion.getId();
				ShareHelper.setShareContent(activity, activity.getString(R.string.share_title),
						activity.getString(R.string.share_question_content, url), url, null);
				activity.shareService.openShare(activity, false);
			}
			break;
		default:
			break;
		}
	}
}
