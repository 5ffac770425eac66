/*
 * Opens the tapped row of the public question list: the row at position 1 goes to a web page, and
 * the others open AskDetailActivity for the matching question.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils2;

import java.io.Serializable;

class AskItemClickListener implements AdapterView.OnItemClickListener {
	final AskListFragment2 fragment;

	AskItemClickListener(AskListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AnalyticsUtil.onEvent(fragment.getActivity(), "event_answer_question_public_question_item");
		// List positions include header rows, so a question row at position p maps to askDetails
		// index p − 2; e.g. position 5 opens askDetails.get(3).
		if (position == 1) {
			AppUtils2.gotoWebActivity(fragment.getActivity());
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					AskDetailActivity.class);
			intent.putExtra("askDetail",
					(Serializable) fragment.askDetails.get(position - 2));
			// Request code 0 lets the fragment receive a result when the detail screen closes.
			fragment.startActivityForResult(intent, 0);
		}
	}
}
