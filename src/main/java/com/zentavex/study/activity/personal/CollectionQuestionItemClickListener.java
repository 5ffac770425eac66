/*
 * Opens the tapped favorite question in QuestionDetailActivity for result. It hands the
 * application object a one-item list, so the detail screen sees only this question, at position 0,
 * and it records the row index for onActivityResult.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.study.QuestionDetailActivity;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class CollectionQuestionItemClickListener implements AdapterView.OnItemClickListener {
	
	final CollectionQuestionFragment fragment;

	CollectionQuestionItemClickListener(CollectionQuestionFragment collectionQuestionFragment) {
		fragment = collectionQuestionFragment;
	}

	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 // List positions here are one higher than questionList indexes, so position 1 maps to
		 // index 0. clickedPosition stores that same index for the result handler.
		 fragment.clickedPosition = position - 1;
		 QuestionDetail question = fragment.questionList.get(position - 1);
		 Intent intent = new Intent(fragment.getActivity(),QuestionDetailActivity.class);
		 intent.putExtra("position", 0);
		 intent.putExtra("curQuestion", question);
		 ArrayList<QuestionDetail> questionDetailArrayList = new ArrayList<>();
		 questionDetailArrayList.add(question);
		 fragment.application.setQuestionDetailArrayList(questionDetailArrayList);
		 fragment.startActivityForResult(intent, 0);
	 }
}
