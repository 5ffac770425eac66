/*
 * Handles the report request for AskDetailActivity: it shows the loading dialog while the request
 * runs and hides it when the request ends either way.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class ReportCallback implements ResultCallback<String> {

	final AskDetailActivity activity;

	ReportCallback(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<String> r) {
		activity.loadingDialog.dismiss();
		// On success a fixed confirmation string is shown; otherwise the server's msg text is
		// shown. A network error shows no message.
		if (r.isSuccess()) {
			activity.showToast(activity.getResources().getString(
					R.string.report_ok));
		} else {
			activity.showToast(r.msg);
		}
	}
}
