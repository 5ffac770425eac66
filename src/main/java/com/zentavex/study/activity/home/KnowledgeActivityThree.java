/*
 * Shows a bank's knowledge points as a three-level tree and opens PaperQuestionsActivity for a
 * tapped third-level point. The "bank" extra supplies both the title and the bank id sent with the
 * request. onCreate runs initData, initViews and the request in that order, because initViews
 * reads bank and attaches the adapter that initData builds. KnowledgeTreeAdapter shows
 * knowledgeList and reports third-level taps to onClickPosition as an index for each level.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeActivityThree extends BaseActivity implements
		KnowledgeTreeAdapter.OnChildTreeViewClickListener {
	private TitleBarView titleBar3;
	ExpandableListView expandableList;

	private Bank bank;
	ArrayList<KnowledgeDetail> knowledgeList;
	KnowledgeTreeAdapter adapter;
	NetWorkFrameLayout netFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledge_activity);

		initData();
		initViews();
		taskGetKnoeledgeData();
	}

	private void initData() {
		bank = (Bank) getIntent().getSerializableExtra("bank");
		knowledgeList = new ArrayList<KnowledgeDetail>();
		adapter = new KnowledgeTreeAdapter(this, knowledgeList);
		// The activity registers itself here so that the adapter's taps reach onClickPosition.
		adapter.setOnChildTreeViewClickListener(this);
	}

	private void initViews() {
		titleBar3 = (TitleBarView) findViewById(R.id.titlebar);
		titleBar3.setCenterText(bank.getTitle());
		titleBar3.link(this);

		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,
				R.id.net_framelayout);
		// 初始化错误界面
		netFrameLayout.initLoadView();

		expandableList = (ExpandableListView) findViewById(R.id.knowledge_lv);
		expandableList.setGroupIndicator(null);
		// A 1 px view in the divider colour is added as a footer before setAdapter, the order
		// older ListView versions require for footers.
		View footerView = new View(this);
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		footerView.setBackgroundColor(getResources().getColor(
				R.color.common_divider_linecolor));
		expandableList.addFooterView(footerView);

		expandableList.setAdapter(adapter);

		// Only group clicks are handled by a listener here; deeper taps come through the adapter
		// callback.
		expandableList
				.setOnGroupClickListener(new TreeGroupClickListener(this));
	}

	public void taskGetKnoeledgeData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade()
				.getId() + "");
		params.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication()
				.getSubject().getId() + "");
		params.put(ParamKeys.BANK_ID_PARAM, bank.getId() + "");
		params.put(ParamKeys.PAGE_PARAM, "1");
		// Page 1 with a size of 1000 fetches the tree in one request, and KnowledgeCallback
		// receives it.
		params.put(ParamKeys.SIZE_PARAM, "1000");

		RequestSender.sendRequest(this, ApiUrls.KNOWLEDGE_LIST_URL,
				new KnowledgeCallback(this), new KnowledgeType(this).getType(),
				params);
	}

	/**
	 * Walks the first, second and third level by index, so each index must be valid and each
	 * level's child list non-null. A point whose question count is 0 only shows a toast. Otherwise
	 * that third-level KnowledgeDetail is sent as "curKnowledge" through the Serializable cast, so
	 * it must implement Serializable.
	 */
	@Override
	public void onClickPosition(int firstLevelPosition, int secondLevelPosition,
			int treeLevelPosition) {
		if (knowledgeList
				.get(firstLevelPosition)
				.getChild()
				.get(secondLevelPosition)
				.getChild()
				.get(treeLevelPosition)
				.getKnowledge()
				.getQuestion_num() == 0) {
			showToast(getString(R.string.question_no_error));
		} else {
			AnalyticsUtil.onEvent(this, "event_knowledge_tree_level_three");
			Intent guide = new Intent();
			guide.setClass(KnowledgeActivityThree.this,
					PaperQuestionsActivity.class);
			guide.putExtra(
					"curKnowledge",
					(Serializable) knowledgeList.get(firstLevelPosition)
							.getChild().get(secondLevelPosition).getChild()
							.get(treeLevelPosition));
			startActivity(guide);
		}
	}
}
