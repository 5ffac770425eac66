/*
 * Opens AskDetailActivity for the tapped ask, passing its AskDetail as a Serializable extra and
 * starting the activity for a result with request code 0.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.AskDetail;
import com.zentavex.study.util.AnalyticsUtil;

import java.io.Serializable;

class MyAskItemClickListener implements AdapterView.OnItemClickListener {
	final MyAskFragment fragment;

	MyAskItemClickListener(MyAskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int postion,
			long id) {
		AnalyticsUtil.onEvent(fragment.getActivity(), "event_answer_question_my_question_item");
		Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
		// Positions are one ahead of asks because the refresh list counts a header row first;
		// position 1 maps to asks.get(0).
		AskDetail detail = fragment.asks.get(postion - 1);
		intent.putExtra("askDetail", (Serializable) detail);
		fragment.startActivityForResult(intent, 0);
	}
}
