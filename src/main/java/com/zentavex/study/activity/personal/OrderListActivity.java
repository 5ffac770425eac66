/*
 * Lists the user's course orders in a pull-to-refresh list. onCreate builds the views, then
 * requests the first page of ten orders. The server response goes to a listener object that is
 * given this activity, and separate refresh and item-click listener objects are wired to the list.
 * The paging fields currentPage, pageIndex and hasMore are not private, so the helper classes in
 * this package can reach them.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity {
	public int currentPage = 0;
	/**
	 * Pages are numbered from 1, so the first request sends page 1.
	 */
	private static final int START_PAGE = 1;
	int pageIndex = START_PAGE;
	boolean hasMore = true;
	
	PullToRefreshListView listView;
	List<CourseOrderDetail> orders;
	CourseOrderAdapter adapter;
	NetWorkFrameLayout frameLayout;
	
	Handler handler = new OrderListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_orderlist_activity);
		initViews();
		taskGetOrderData(pageIndex, 10);
	}
	
	private void initViews() {
		initTitleBar(R.string.my_order);
		titleBar.link(this);
		listView = (PullToRefreshListView) UIUtil.find(this, R.id.person_orderlist_listview);
		// The list instance created here is the one the adapter is built with.
		orders = new ArrayList<CourseOrderDetail>();
		adapter = new CourseOrderAdapter(this, orders);
		listView.setAdapter(adapter);
		
		frameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		frameLayout.initLoadView();
		
		setListeners();
	}

	private void setListeners() {
		// Mode BOTH enables pulling down from the top as well as pulling up from the bottom, and
		// both gestures reach the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new OrderListRefreshListener(this));
		listView.setOnItemClickListener(new OrderListItemClickListener(this));
	}

	/**
	 * Builds the query from the size, the page and a fixed fields constant, all as strings. For
	 * example, (1, 10) sends size 10 and page 1. The result is parsed to the type the
	 * type-reference helper yields and handed to the response listener.
	 */
	public void taskGetOrderData(int pageIndex, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.SIZE_PARAM, "" + size);
		params.put(ParamKeys.PAGE_PARAM, "" + pageIndex);
		params.put(ParamKeys.FIELDS_PARAM, ApiUrls.COURSE_ORDER_FIELDS);
		RequestSender.sendRequest(this, ApiUrls.COURSE_ORDER_LIST_URL, new OrderListResponseListener(this), new OrderListTypeReference(this).getType(), params);
	}

}
