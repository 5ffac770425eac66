/*
 * Row click listener that tells the host HomeVideoTreePlayActivity to play the question at the
 * stored position.
 */
package com.zentavex.study.adapter;

import android.view.View;

import com.zentavex.study.activity.home.HomeVideoTreePlayActivity;

class PlayPositionClickListener implements View.OnClickListener {

    /**
     * The adapter's context must be a HomeVideoTreePlayActivity, otherwise the cast in onClick
     * fails.
     */
    final QuestionListAdapter adapter;
    final int position;

    PlayPositionClickListener(QuestionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((HomeVideoTreePlayActivity)adapter.context).playSubjectFormPostion(this.position);
    }
}
