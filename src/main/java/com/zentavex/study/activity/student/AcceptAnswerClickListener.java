/*
 * Logs an accept-answer analytics event, then asks the answer list adapter to accept the
 * AnswerDetail this listener was built with.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.util.AnalyticsUtil;

class AcceptAnswerClickListener implements View.OnClickListener {
	
	final AnswerListAdapter holder;
	final AnswerDetail detail;

	AcceptAnswerClickListener(AnswerListAdapter holder, AnswerDetail detail) {
		super();
		this.holder = holder;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
        // The adapter's context must be an AskDetailActivity for this cast to succeed; the event
        // is logged before the accept call runs.
        AnalyticsUtil.onEvent((AskDetailActivity)holder.context, "event_answer_question_accept");
		holder.acceptAnswer(detail);
	}
}
