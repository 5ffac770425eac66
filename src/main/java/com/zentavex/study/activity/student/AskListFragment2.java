/*
 * Lazily loaded fragment that lists public questions in pages and refreshes them from pulls,
 * filters and changes other screens leave on the application. loadAskList sends the current
 * filters and the cursor lastCreateTime; AskListCallback fills askDetails, and
 * AskListRefreshListener2 sets the cursor before each pull. A cursor of 0 asks for the first page
 * and makes the callback replace the list, while a nonzero cursor appends older items. initViews
 * must run before any load because it creates askDetails and the adapter.
 */
package com.zentavex.study.activity.student;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.LazyLoadFragment;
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

/**
 * 推荐问题/我要回答
 */
public class AskListFragment2 extends LazyLoadFragment {

	PullToRefreshListView listView;
	AskListAdapter askAdapter;
	List<AskDetail> askDetails;
	NetWorkFrameLayout networkFrame;
	/**
	 * Paging cursor sent as the time point; 0 requests the first page, otherwise it holds the last
	 * loaded question's create_time.
	 */
	long lastCreateTime = 0;
	private int subjectId = 0;// 科目id
	private int gradeId = 0;// 年级id
	/**
	 * These three filters keep their defaults (0, 0, 1) until refreshList replaces them.
	 */
	private int sortType = 1;// 排序

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AnalyticsUtil.onEvent(getActivity(), "event_answer_question_public_question");
		// The inflated view is kept across calls, so views and data are built only once per
		// fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ask_fragment, container, false);
			initViews();
			initLoadingDialog();

			if (askDetails.size() == 0) {
				lastCreateTime = 0;
				loadAskList();
			}
		}

		ViewGroup viewGroup = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the cached root is detached from its old container
		// before being returned for reuse.
		if (viewGroup != null) {
			viewGroup.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResumeAndVisiable() {
		// Each value other screens leave on the application is applied and then cleared, so it
		// takes effect only once.
		if (application.isRefreshAllAskDetail()) {
			lastCreateTime = 0;
			loadAskList();
			application.setRefreshAllAskDetail(false);
		}

		if (application.getAskAll() != null) {
			updateAnswerNum(application.getAskAll());
			application.setAskAll(null);
		}

		if (application.getAskAcceptAll() != null) {
			updateAsk(application.getAskAcceptAll());
			application.setAskAcceptAll(null);
		}
		super.onResumeAndVisiable();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		listView = (PullToRefreshListView) UIUtil.find(rootView,
				R.id.listview);
		LinearLayout headView = (LinearLayout) LayoutInflater.from(
				getActivity()).inflate(R.layout.rule_headview_layout, null);
		listView.getRefreshableView().addHeaderView(headView);
		networkFrame = (NetWorkFrameLayout) UIUtil.find(rootView,
				R.id.network_frame);
		networkFrame.initLoadView();

		askDetails = new ArrayList<AskDetail>();
		askAdapter = new AskListAdapter(getActivity(), askDetails, 1);
		listView.setAdapter(askAdapter);

		// Mode BOTH enables pull-down (reload) and pull-up (next page), both handled by
		// AskListRefreshListener2.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new AskListRefreshListener2(this));
		listView.setOnItemClickListener(new AskItemClickListener(this));
	}

	public void refreshList(int subjectId, int gradeId, int sortType) {
		lastCreateTime = 0;
		// Clearing the list and resetting the cursor before the request makes the new filter show
		// only fresh results.
		askDetails.clear();
		this.subjectId = subjectId;
		this.gradeId = gradeId;
		this.sortType = sortType;
		loadAskList();
	}

	final void loadAskList() {
		Map<String, String> values = new HashMap<String, String>();
		values.put(ParamKeys.ANSWER_STATUS_PARAM, sortType + "");
		// StudentFragment, the only caller of refreshList, passes the grade first and the subject
		// second, so subjectId holds the grade and gradeId the subject: each goes out under its own key.
		values.put(ParamKeys.GRADE_ID_PARAM, subjectId + "");
		values.put(ParamKeys.SUBJECT_ID_PARAM, gradeId + "");
		// TYPE and STATUS go out with the same fixed values on every page.
		values.put(ParamKeys.TYPE_PARAM, "0");
		values.put(ParamKeys.STATUS_PARAM, "1");
		values.put(ParamKeys.TIME_POINT_PARAM, lastCreateTime + "");
		RequestSender.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL,
				new AskListCallback(this),
				new AskListTypeReference(this).getType(), values);
	}

	private void updateAnswerNum(Ask ask) {
		int evaluateAskId = ask.getId();

		int count = ask.getAnswer_num();
		// A count of 0 or less is ignored; otherwise only the first question with a matching id is
		// updated.
		if (count > 0) {
			int index = 0;
			for (AskDetail ad : askDetails) {
				Ask currentAsk = ad.getAsk();
				if (currentAsk.getId() == evaluateAskId) {
					currentAsk.setAnswer_num(count);
					ad.setAsk(currentAsk);
					askDetails.set(index, ad);
					askAdapter.notifyDataSetChanged();
					return;
				}
				index++;
			}
		}
	}

	private void updateAsk(Ask ask) {
		int updateAskId = ask.getId();
		int index = 0;
		for (AskDetail ad : askDetails) {
			if (ad.getAsk().getId() == updateAskId) {
				// Unlike updateAnswerNum, the whole Ask is replaced, not just its answer count.
				ad.setAsk(ask);
				askDetails.set(index, ad);
				askAdapter.notifyDataSetChanged();
				return;
			}
			index++;
		}
	}
}
