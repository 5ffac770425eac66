/*
 * Lists the knowledge points of one question bank, passed as the "bank" extra, in an expandable
 * list filtered by the application's current grade and subject. onCreate runs initData, then
 * initViews, then the request. That order matters because initViews reads bank for the title and
 * attaches the adapter that initData builds. knowledgeList and childrenMap are handed to
 * KnowledgeAdapter as the list's data, and the group and child click listeners each receive this
 * activity.
 */
package com.zentavex.study.activity.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeActivity extends BaseActivity {

	private TitleBarView titleBar2;
	private ExpandableListView expandableList;

	private Bank bank;
	public ArrayList<KnowledgeDetail> knowledgeList;
	public SparseArray<List<KnowledgeDetail>> childrenMap;
	KnowledgeAdapter adapter;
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
		childrenMap = new SparseArray<List<KnowledgeDetail>>();
		adapter = new KnowledgeAdapter(this, knowledgeList, childrenMap);
	}

	private void initViews() {
		titleBar2 = (TitleBarView) findViewById(R.id.titlebar);
		titleBar2.setCenterText(bank.getTitle());
		titleBar2.link(this);

		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,
				R.id.net_framelayout);
		// 初始化错误界面
		netFrameLayout.initLoadView();

		expandableList = (ExpandableListView) findViewById(R.id.knowledge_lv);
		// A null indicator removes the default expand arrow from the groups.
		expandableList.setGroupIndicator(null);
		expandableList.setAdapter(adapter);

		expandableList
				.setOnGroupClickListener(new KnowledgeGroupClickListener(this));
		expandableList
				.setOnChildClickListener(new KnowledgeChildClickListener(this));
	}

	/**
	 * Asks for page 1 with a size of 10000, so the bank's points come back in one response, which
	 * QuestionsCallback receives. bank must be set, as initData does from the intent.
	 */
	public void taskGetKnoeledgeData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade()
				.getId() + "");
		params.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication()
				.getSubject().getId() + "");
		params.put(ParamKeys.BANK_ID_PARAM, bank.getId() + "");
		params.put(ParamKeys.PAGE_PARAM, "1");
		params.put(ParamKeys.SIZE_PARAM, "10000");
		RequestSender.sendRequest(this, ApiUrls.KNOWLEDGE_LIST_URL,
				new QuestionsCallback(this), new QuestionsType(this).getType(),
				params);
	}
}
