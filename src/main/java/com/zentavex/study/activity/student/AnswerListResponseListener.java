/*
 * Handles the answer list request for AskDetailActivity by updating the activity's shared
 * answerList, adapter, loading dialog, refresh view and send group. A lastAnswerTime of 0 marks a
 * load from the top, which clears the list before new data is appended.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class AnswerListResponseListener implements
		ResultCallback<List<AnswerDetail>> {
	private final AskDetailActivity activity;

	AnswerListResponseListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.networkFrame.showLoadFail(0);
		activity.loadingDialog.dismiss();
		// The counter decides between a quiet stop and a toast. Starting from -1 it becomes 0 and
		// only the refresh stops; from 0 it becomes 1, is reset to -1, and the failure toast is
		// shown.
		activity.ANSWER_LIST_LAST_INDEX++;
		if(activity.ANSWER_LIST_LAST_INDEX < 1) {
			activity.scrollView.onRefreshComplete();
		} else {
			activity.ANSWER_LIST_LAST_INDEX = -1;
			activity.showToast(activity.getString(R.string.gain_fail));
		}
		activity.updateSendGroup();
	}

	@Override
	public void onResponse(ReturnData<List<AnswerDetail>> rt) {
		activity.loadingDialog.dismiss();
		// A load from the top replaces the list, so old rows are dropped before the reply is
		// checked.
		if (activity.lastAnswerTime == 0) {
			activity.answerList.clear();
			activity.answerAdapter.notifyDataSetChanged();
		}
		if (AppUtils.checkData(activity, rt,
				activity.networkFrame, activity.lastAnswerTime)) {
			List<AnswerDetail> data = rt.getData();
			// A null data list adds nothing but still refreshes the adapter and the answer count.
			if (null != data) {
				activity.answerList.addAll(data);
			}
			activity.answerAdapter.notifyDataSetChanged();
			activity.setAnswerCount(rt.getTotal());
		}
		
		// These run whether or not checkData accepted the reply, so loading and refresh always
		// end.
		activity.networkFrame.dismissLoading();
		activity.scrollView.onRefreshComplete();
		activity.updateSendGroup();
	}
}
