package com.zentavex.study.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

import java.io.Serializable;

/**
 * Opens QuestionDetailActivity for a tapped search result.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final PicSearchActivity activity;

    SearchResultClickListener(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, QuestionDetailActivity.class);
        // The list position indexes questions directly and is sent as "position", which
        // onActivityResult uses to put back an edited question.
        intent.putExtra("position", position);
        intent.putExtra("curQuestion", (Serializable) this.activity.questions.get(position));
        // QuestionDetailActivity pages through the application's question list
        this.activity.application.setQuestionDetailArrayList(this.activity.questions);
        // Request code 1; onActivityResult does not check it.
        this.activity.startActivityForResult(intent, 1);
    }
}
