/*
 * Lazy-loaded tab that lists the user's own questions with pull-to-refresh in both directions. The
 * view is built once and reused, and the first page is requested when it is built. Paging is by
 * time point: pageTime 0 means the first page, MyAskRefreshListener sets it to the last item's
 * create time for the next page, and MyAskCallback fills asks and the application's copy. When the
 * tab becomes visible, refresh flags and pending asks left on the application by other screens are
 * applied and then cleared.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.LazyLoadFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAskFragment extends LazyLoadFragment {

	PullToRefreshListView listView;
	AskListAdapter adapter;
	List<AskDetail> asks;
	NetWorkFrameLayout networkFrame;
	public long pageTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		AnalyticsUtil.onEvent(getActivity(), "event_answer_question_my_question");
		// rootView outlives view recreation, so inflation and the first load run once; later calls
		// only detach the old view from its parent, since a view can have one parent only.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ask_fragment, container,
					false);
			initViews();
			initLoadingDialog();
			// initViews has just created asks empty, so on the first build this branch runs and
			// requests the first page.
			if (asks.size() == 0) {
				pageTime = 0;
				taskListAsk();
			}
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onResumeAndVisiable() {
		// Tourists are sent to LoginActivity and skip both the pending updates and the superclass
		// call.
		if (application
				.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else {
			if (application.isRefreshMyAskDetail()) {
				pageTime = 0;
				taskListAsk();
				// Each value on the application is cleared right after use so the same update is
				// not applied twice.
				application.setRefreshMyAskDetail(false);
			}
			if (application.getAskMy() != null) {
				updateAskAnswerNum(application.getAskMy());
				application.setAskMy(null);
			}
			if (application.getAskAcceptMy() != null) {
				updateAsk(application.getAskAcceptMy());
				application.setAskAcceptMy(null);
			}
			super.onResumeAndVisiable();
		}
	}

	private void initViews() {
		listView = (PullToRefreshListView)UIUtil.find(rootView, R.id.listview);
		LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.rule_headview_layout, null);
		networkFrame = (NetWorkFrameLayout)UIUtil.find(rootView, R.id.network_frame);
		networkFrame.initLoadView();

		asks = new ArrayList<AskDetail>();
		adapter = new AskListAdapter(getActivity(), asks, 2);
		listView.setAdapter(adapter);
		// Mode BOTH enables pull-down for the first page and pull-up for the next page;
		// MyAskRefreshListener sets pageTime for each.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyAskRefreshListener(this));
		listView.setOnItemClickListener(new MyAskItemClickListener(this));
	}

	// Tasks for network
	public void taskListAsk() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(ParamKeys.TYPE_PARAM, "1");
		map.put(ParamKeys.STATUS_PARAM, "1");
		// pageTime goes out as a string; 0 marks the first page, which makes MyAskCallback clear
		// the list before adding data.
		map.put(ParamKeys.TIME_POINT_PARAM, pageTime + "");

		RequestSender.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL,
				new MyAskCallback(this), new AskDetailListType(this).getType(), map);
	}

	/**
	 * Copies a new answer count into the loaded ask with the same id and redraws the list. Counts
	 * of 0 or less are ignored, and an id not in the list changes nothing.
	 */
	private void updateAskAnswerNum(Ask ask) {
		int newAskId = ask.getId();
		int newNum = ask.getAnswer_num();
		if (newNum > 0) {
			int index = 0;
			for (AskDetail askDetail : asks) {
				Ask askinDetail = askDetail.getAsk();
				if (askinDetail.getId() == newAskId) {
					askinDetail.setAnswer_num(newNum);
					askDetail.setAsk(askinDetail);
					asks.set(index, askDetail);
					adapter.notifyDataSetChanged();
					// Returns at the first match, so only one entry is updated even if an id
					// repeats.
					return;
				}
				index++;
			}
		}
	}

	/**
	 * Swaps in the given Ask inside the matching AskDetail and keeps the wrapper; with no match
	 * the list is left as it is.
	 */
	private void updateAsk(Ask ask) {
		int newAskId = ask.getId();
		int index = 0;
		for (AskDetail askDetail : asks) {
			Ask askinDetail = askDetail.getAsk();
			if (askinDetail.getId() == newAskId) {
				askDetail.setAsk(ask);
				// Stores the same object back at its index; the change was already made by setAsk.
				asks.set(index, askDetail);
				adapter.notifyDataSetChanged();
				return;
			}
			index++;
		}
	}
}
