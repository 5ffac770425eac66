/*
 * Applies a taskListAsk result to MyAnswerFragment and shows its loading dialog for every request.
 * When the cursor is 0 it empties both the fragment's list and the application's answer list
 * before adding, so the two hold the same rows. New rows go to both lists only if
 * AppUtils.checkData accepts the result.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class MyAnswerLoadCallback implements ResultCallback<List<AskDetail>> {
    final MyAnswerFragment owner;

    MyAnswerLoadCallback(MyAnswerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String reqKey) {
        owner.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        owner.loadingDialog.dismiss();
        owner.netFrame.showLoadFail(0);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> result) {
        owner.loadingDialog.dismiss();
        // Clearing here, on reply rather than at request time, keeps the old rows on screen until
        // the first page arrives, and it happens even if checkData then rejects the reply.
        if (owner.lastCreateTime == 0) {
            owner.answerDetails.clear();
            owner.application.getAnswerMyList().clear();
        }

        //检查网络数据
        if (AppUtils.checkData(owner.getActivity(), result, owner.netFrame, owner.lastCreateTime)) {
            List<AskDetail> answerDetails = result.getData();
            if (answerDetails != null) {
                owner.answerDetails.addAll(answerDetails);
                owner.application.getAnswerMyList().addAll(answerDetails);
            }
            owner.adapter.notifyDataSetChanged();
            owner.netFrame.reset();
        }
        owner.listView.onRefreshComplete();
    }
}
