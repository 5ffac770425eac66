package com.zentavex.study.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

import java.io.Serializable;

/**
 * Opens the question detail screen; the result returns to PicSearchActivity.onActivityResult with
 * the same position.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final PicSearchActivity activity;

    SearchResultClickListener(PicSearchActivity paramPicSearchActivity) {
        this.activity = paramPicSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(this.activity, QuestionDetailActivity.class);
        // No header offset is applied here, so the list position is the questions index directly.
        localIntent.putExtra("position", paramInt);
        localIntent.putExtra("curQuestion", (Serializable) this.activity.questions.get(paramInt));
        // QuestionDetailActivity pages through the application's question list
        this.activity.application.setQuestionDetailArrayList(this.activity.questions);
        this.activity.startActivityForResult(localIntent, 1);
    }
}
