/*
 * Logs an analytics event and opens AskDetailActivity for the tapped answered question, sending
 * its AskDetail as the serialized "askDetail" extra with request code 0.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.util.AnalyticsUtil;

import java.io.Serializable;

class MyAnswerItemClickListener implements AdapterView.OnItemClickListener {
    final MyAnswerFragment owner;

    MyAnswerItemClickListener(MyAnswerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsUtil.onEvent(owner.getActivity(), "event_answer_question_my_answer_item");
        Intent intent = new Intent(owner.getActivity(), AskDetailActivity.class);
        // position is one past the list index because the pull-to-refresh header takes position 0.
        intent.putExtra("askDetail", (Serializable) owner.answerDetails.get(position - 1));
        owner.startActivityForResult(intent, 0);
    }
}
