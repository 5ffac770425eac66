/*
 * Opens PaperQuestionsActivity for the tapped paper, passing it as the "curPaper" extra.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PaperItemClickListener implements AdapterView.OnItemClickListener {

	final PaperActivity activity;

	PaperItemClickListener(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, PaperQuestionsActivity.class);
		// The list's positions run one ahead of the papers indices, so position 1 opens
		// papers.get(0); the cast needs PaperDetail to be Serializable.
		intent.putExtra("curPaper", (Serializable) activity.papers
				.get(position - 1));
		activity.startActivity(intent);
	}

}
