/*
 * Stores the fetched question detail in the activity and then starts the answer load. The start
 * and error callbacks do nothing.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

class AskDetailResponseListener implements
		ResultCallback<AskDetail> {
	private final AskDetailActivity activity;

	AskDetailResponseListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<AskDetail> rt) {
		if (AppUtils.checkData(activity.getBaseContext(), rt)) {
			activity.askDetail = rt.getData();
			// The ask must be set before loadAnswers runs. A null detail skips the answer load,
			// but bindDetail still runs.
			if(null != activity.askDetail) {
				activity.ask = activity.askDetail.getAsk();
				activity.loadAnswers();
			}
			activity.bindDetail();
		}
	}
}
