/*
 * Opens the tapped question in QuestionDetailActivity with request code 1. It hands the whole
 * questions list to the application object and passes the tapped position unchanged, so the
 * position indexes the same list the detail screen receives.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;

import java.io.Serializable;

class PictureRecordItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final PictureRecordDetailActivity activity;

	PictureRecordItemClickListener2(PictureRecordDetailActivity pictureRecordDetailActivity) {
		activity = pictureRecordDetailActivity;
	}

	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(activity,QuestionDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("curQuestion", (Serializable) activity.questions.get(position));
		activity.application.setQuestionDetailArrayList(activity.questions);
		activity.startActivityForResult(intent, 1);
	 }
}
