/*
 * Any view this listener is attached to reports RESULT_OK and closes the pay-result page; the view
 * that was clicked is not checked.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.view.View;

/**
 * 支付结果页：完成或返回都结束本页
 */
class PayResultClickListener implements View.OnClickListener {
	final PayResultActivity activity;

	PayResultClickListener(PayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
