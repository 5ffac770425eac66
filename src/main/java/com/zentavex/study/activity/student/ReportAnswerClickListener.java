/*
 * Click handler that logs a report event and then reports with type code 1 and the activity's ask
 * id.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.study.util.AnalyticsUtil;

class ReportAnswerClickListener implements View.OnClickListener {

	final AskDetailActivity activity;

	ReportAnswerClickListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent(activity, "event_report_answer");
		activity.reportItem(1,
				activity.ask.getId());
	}
}
