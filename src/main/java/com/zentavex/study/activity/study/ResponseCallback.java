/*
 * Receives question detail responses for QuestionDetailActivity. Code 200 passes the data to
 * refreshDynamic; any other code shows the response message as a toast. Start and error
 * notifications are ignored.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

class ResponseCallback implements ResultCallback<QuestionDetail> {
	final QuestionDetailActivity activity;
	ResponseCallback(QuestionDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onResponse(ReturnData<QuestionDetail> response) {
		if (response.getCode() == 200) {
			QuestionDetail data = response.getData();
			
			activity.refreshDynamic(data);
		} else {
			activity.showToast(response.getMsg());
		}
		
		
	}
}
