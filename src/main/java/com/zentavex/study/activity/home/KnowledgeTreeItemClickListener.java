/*
 * Reacts to a tap on a knowledge point in the tree. The tapped row becomes the current one, its id
 * becomes the activity's knowledgeId, and the question paging state is reset before a new load.
 * All state lives on HomeVideoTreePlayActivity, which this listener edits directly.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.KnowledgeDetail;

/**
 * Switching to another knowledge point reloads its questions from page 1 and shows the question
 * list.
 */
class KnowledgeTreeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeVideoTreePlayActivity activity;

	KnowledgeTreeItemClickListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		KnowledgeDetail knowledge = activity.knowledgeList.get(position);
		// Rows without a knowledge entry are ignored, so the selection and the questions stay
		// unchanged.
		if (knowledge == null || knowledge.getKnowledge() == null) {
			return;
		}
		activity.knowledgeAdapter.setCurrentIndex(position);
		activity.knowledgeAdapter.notifyDataSetChanged();
		activity.knowledgeId = knowledge.getKnowledge().getId();
		// Same reset as after login: onQuestionsLoaded appends, so the old questions go first.
		activity.pageNumber = 1;
		activity.questionIndex = 0;
		activity.questionAdapter.setCurrentIndex(activity.questionIndex);
		activity.questionList.clear();
		activity.questionAdapter.notifyDataSetChanged();
		activity.commentText.performClick();
		// Runs only after knowledgeId and the paging state have been reset.
		activity.AsynGainData();
	}
}
