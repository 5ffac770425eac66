/*
 * Handles the server reply to accepting an answer on the question detail screen. It reaches the
 * host through adapter.context, which must be an AskDetailActivity, to show and hide its dialog
 * and to read and store its Ask. On code 200 the answer, the adapter and the Ask are all marked
 * accepted before the list is redrawn; any other code shows the server's message. The dialog is
 * dismissed first on both the error and the response path.
 */
package com.zentavex.study.activity.student;

import android.widget.Toast;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.ReturnData;

/**
 * 提交采纳监听
 */
class AnswerAcceptCallback implements ResultCallback<String> {
    final AnswerListAdapter adapter;
    final AnswerDetail answerDetail;

    AnswerAcceptCallback(AnswerListAdapter adapter, AnswerDetail answerDetail) {
        this.adapter = adapter;
        this.answerDetail = answerDetail;
    }

    @Override
    public void onStart(String url) {
        ((AskDetailActivity) adapter.context).showDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((AskDetailActivity) adapter.context).dismissDialog();
        Toast.makeText(adapter.context, R.string.netload_loadfail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(ReturnData<String> result) {
        ((AskDetailActivity) adapter.context).dismissDialog();
        if (result.code == 200) {
            answerDetail.getAnswer().setAccept(1);
            adapter.setAccept(true); // 发送以采纳状态

            // 重置提问ask, 记录被采纳的解答id
            Ask ask = ((AskDetailActivity) adapter.context).getAsk();
            // A non-zero answer_id is what AskListAdapter treats as an accepted question, so
            // storing the accepted answer's id here is what flips that state.
            ask.setAnswer_id(answerDetail.getAnswer().getId());
            ((AskDetailActivity) adapter.context).setAsk(ask);

            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_LONG).show();
        }
    }
}
