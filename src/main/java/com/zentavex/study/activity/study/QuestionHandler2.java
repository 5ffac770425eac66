/*
 * Answers message 1, sent by QuestionRefreshListener2 when no pages remain, with a no-data toast
 * and the end of the pull refresh. All other codes fall to the empty default.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

/** 
 * 类型名称：<br>
 * QuestionHandler2<br>
 * 类型描述：<br>
 * QuestionHandler2<br>
 */
class QuestionHandler2 extends Handler {

	final PaperQuestionsActivity activity;

	QuestionHandler2(PaperQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:
			activity.showToast(activity.getString(R.string.video_no_data));
			activity.listView.onRefreshComplete();
			break;

		default:
			break;
		}
	}
}
