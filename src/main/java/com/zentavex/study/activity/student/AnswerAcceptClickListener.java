/*
 * Turns a click on an answer into a call to the host AskDetailActivity's initSubjectPopup with
 * that answer and the clicked view; the adapter's context must be that activity or the cast fails.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.study.model.AnswerDetail;

class AnswerAcceptClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerDetail answerDetail;

    AnswerAcceptClickListener(AnswerListAdapter adapter, AnswerDetail answerDetail) {
        this.adapter = adapter;
        this.answerDetail = answerDetail;
    }

    @Override
    public void onClick(View view) {
        // 显示选科对话框
        ((AskDetailActivity) adapter.context).initSubjectPopup(answerDetail, view);
    }
}
