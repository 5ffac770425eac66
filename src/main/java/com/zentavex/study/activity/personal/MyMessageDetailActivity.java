/*
 * Lists messages of one type in a pull-to-refresh list that can be pulled from either end. The
 * type comes from the "type" extra and defaults to 0. initData must run before initViews, because
 * the title choice and setAdapter use messageType and the adapter it creates. The first request
 * sends lastTime as the time point with a page size of 10. The response callback, handler, refresh
 * listener and item click listener are each given this activity.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.MessageDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyMessageDetailActivity extends BaseActivity {

	NetWorkFrameLayout loadingView;
	ArrayList<MessageDetail> messages;
	MessageDetailAdapter adapter;
	public PullToRefreshListView listView;
	private static final int FIRST_PAGE = 1;
	int messageType ; 
	private WebView webView;
	boolean firstLoad = true;
	int page = FIRST_PAGE;
	int total;
	public int selectedPosition = 0;
	/**
	 * Starts empty and is sent as the time point in the first request.
	 */
	String lastTime = "";
	Handler handler = new MyMessageDetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_message_detail_layout);
		initData();
		initViews();
		loadMessages(lastTime, messageType);
	}

	private void initData() {
		messageType = getIntent().getIntExtra("type", 0);
		
		messages = new ArrayList<MessageDetail>();
		adapter = new MessageDetailAdapter(this, messages);
		adapter.setMessageType(messageType);
	}

	private void initViews() {

		// 0 selects the system-message title; any other type selects the student one.
		if (messageType == 0) {
			initTitleBar(R.string.message_zentavex);//系统消息
		} else {
			initTitleBar(R.string.message_student);
		}
		titleBar.link(this);
		loadingView = UIUtil.find(this, R.id.net_framelayout);
		loadingView.initLoadView();

		listView = UIUtil.find(this, R.id.message_detail_lv);
		listView.setAdapter(adapter);
		// BOTH allows refreshing by pulling from the top or the bottom;
		// MyMessageDetailRefreshListener handles both.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyMessageDetailRefreshListener(this));
		
		listView.setOnItemClickListener(new MyMessageDetailItemClickListener(this));

	}
	

	
	/**
	 * The first argument is sent as the time point, not as a type; the type goes as a decimal
	 * string under TYPE_PARAM.
	 */
	final void loadMessages(String typeKeyWord, int type){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(ParamKeys.SIZE_PARAM,  "10");
		paramsMap.put(ParamKeys.TIME_POINT_PARAM, typeKeyWord);
		paramsMap.put(ParamKeys.TYPE_PARAM, type +"");
		RequestSender.sendRequest(this, ApiUrls.MESSAGE_LIST_URL , new MyMessageDetailResponseCallback(this), new MyMessageDetailTypeReference(this).getType(), paramsMap);
	}

}
