/*
 * Opens QuestionDetailActivity for the tapped question, passing its index and the question itself.
 * It also hands the whole questions list to the application object before starting the screen.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/** 
 * 类型名称：<br>
 * QuestionItemClickListener2<br>
 * 类型描述：<br>
 * QuestionItemClickListener2<br>
 */
class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {

	final PaperQuestionsActivity activity;

	QuestionItemClickListener2(PaperQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(activity,
				QuestionDetailActivity.class);
		// List positions run one ahead of the questions indices; position 1 gives index 0, used
		// for both extras.
		intent.putExtra("position", position - 1);
		intent.putExtra("curQuestion", (Serializable) activity.questions
				.get(position - 1));
		// The list is stored before the activity starts, so it is in place when the detail screen
		// opens.
		activity.application
				.setQuestionDetailArrayList(activity.questions);
		// Request code 1 marks the result when the detail screen returns.
		activity.startActivityForResult(intent, 1);
	}

}
