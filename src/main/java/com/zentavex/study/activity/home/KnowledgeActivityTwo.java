/*
 * Shows the knowledge points of one question bank in an expandable list. The bank arrives as the
 * "bank" intent extra, its title goes into the title bar, and one request for its knowledge list
 * is sent once the views exist. The flat list and the grouped sparse array start empty and are
 * handed to KnowledgeAdapter, so whatever fills them (the response callback gets this activity) is
 * what the adapter shows. Group and child clicks go to separate listener classes, which also
 * receive this activity.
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
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeActivityTwo extends BaseActivity{
	
	private TitleBarView titleBar4; 
	private ExpandableListView listView;
	/**
	 * Public so the callback and listener classes can reach the same list instance that the
	 * adapter was built with.
	 */
	public ArrayList<KnowledgeDetail> knowledgeList; 
	/**
	 * Groups keyed by an int, each holding the knowledge entries for that group.
	 */
	public  SparseArray<List<KnowledgeDetail>>  knowledgeGroups;
	KnowledgeAdapter adapter;
	NetWorkFrameLayout netWorkLayout;
	private Bank bank;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home_knowledge_activity);
		// initData must run first, because initView reads bank and hands the adapter to the list.
		// The request goes last, after the load view is initialised.
		initData();
		initView();
		taskGetKnoeledgeData();
	}
	
	
	private void initData(){
		// Both initView and the request dereference bank, so this extra is required.
		bank = (Bank) getIntent().getSerializableExtra("bank");
		
		knowledgeList = new ArrayList<KnowledgeDetail>();
		knowledgeGroups = new SparseArray<List<KnowledgeDetail>>();
		
		adapter = new KnowledgeAdapter(KnowledgeActivityTwo.this, knowledgeList, knowledgeGroups);
	}
	
	private void initView(){
		titleBar4 = (TitleBarView) findViewById(R.id.titlebar);
		titleBar4.setCenterText(bank.getTitle());
		titleBar4.link(KnowledgeActivityTwo.this);
		netWorkLayout = UIUtil.find(KnowledgeActivityTwo.this, R.id.net_framelayout);
		netWorkLayout.initLoadView();
		listView = (ExpandableListView) findViewById(R.id.knowledge_lv);
		// A null indicator hides the default expand arrow on each group.
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new GroupClickListener(KnowledgeActivityTwo.this));
		listView.setOnChildClickListener(new ChildClickListener(KnowledgeActivityTwo.this));
	}
	
	
	public void taskGetKnoeledgeData(){
		Map<String, String> params = new HashMap<String, String>();
		// Grade and subject come from application-wide state, so both must be set before this
		// screen opens.
		params.put(ParamKeys.GRADE_ID_PARAM, (BaseApplication.getApplication().getGrade().getId()) + "");
		params.put(ParamKeys.SUBJECT_ID_PARAM, (BaseApplication.getApplication().getSubject().getId()) + "");
		params.put(ParamKeys.BANK_ID_PARAM, (bank.getId()) + "");
		params.put(ParamKeys.PAGE_PARAM, 1 + "");
		// Asks for page 1 with a size of 10000, so the whole list comes back in one response.
		params.put(ParamKeys.SIZE_PARAM, 10000 + "");
		RequestSender.sendRequest(KnowledgeActivityTwo.this, ApiUrls.KNOWLEDGE_LIST_URL, new KnowledgeResponseCallback(KnowledgeActivityTwo.this), new KnowledgeListType(KnowledgeActivityTwo.this).getType(),params);
	}
}
