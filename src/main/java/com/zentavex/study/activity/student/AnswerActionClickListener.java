/*
 * Handles the two actions in AskDetailActivity's answer popup: reporting the selected answer, or
 * opening the reply box addressed to that answer's author.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.util.AnalyticsUtil;

class AnswerActionClickListener implements View.OnClickListener {

	final AskDetailActivity activity;

	AnswerActionClickListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 投诉
		case R.id.answer_report_tv:
			activity.reportPopup.dismiss();
			AnalyticsUtil.onEvent(activity, "event_report_question");
			// Sends report type code 2 with the selected answer's id, so selectedAnswer must be
			// set before the popup can be clicked.
			activity.reportItem(2,
					activity.selectedAnswer.getAnswer().getId());
			break;
		case R.id.answer_ask_tv:
			activity.sendGroup.setVisibility(View.VISIBLE);
			// The hint joins the two nicks, e.g. "A@B" when the question's user is A and the
			// selected answer's user is B.
			activity.answerInput.setHint(activity.askDetail.getUser().getNick()
					+ "@" + activity.selectedAnswer.getUser().getNick());
			activity.cameraButton.setVisibility(View.GONE);
			activity.reportPopup.dismiss();
			break;
		}
	}
}
