/*
 * Returns from the question detail screen with RESULT_OK, passing back the current question, its
 * list position and whether the caller should refresh.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.view.View;

class QuestionResultClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	QuestionResultClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The question and its index; "isRefresh" tells the caller to reload.
		activity.resultIntent.putExtra("backQuestion", activity.currentQuestion);
		activity.resultIntent.putExtra("position", activity.currentPosition);
		activity.resultIntent.putExtra("isRefresh", activity.needRefresh);
		// The result has to be set before finish(), because the caller receives whatever result is
		// set when the activity finishes.
		activity.setResult(Activity.RESULT_OK, activity.resultIntent);
		activity.finish();
	}
}
