/*
 * Handles the submit reply on the second ask screen, with the invite view disabled while the
 * request runs.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class AskEditTwoSubmitCallback implements
		ResultCallback<String> {

	private final AskEditTwoActivity activity;

	AskEditTwoSubmitCallback(AskEditTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.inviteView.setEnabled(false);
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<String> rt) {
		if (rt.isSuccess()) {
			activity.loadingDialog.dismiss();
			activity.inviteView.setEnabled(true);
			// On success, three application refresh flags are set before coinFinish.
			activity.application.setRefreshAllAskDetail(true);
			activity.application.setRefreshMyAskDetail(true);
			activity.application.setRefreshMyAnswerDetail(true);
			activity.coinFinish();
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast(rt.msg);
		}
	}
}
