/*
 * Study page fragment: it builds its view once, fetches bank categories and the course list from
 * the server, and shows them in a grid and two course lists. Bank results arrive through
 * BankListCallback, which appends server banks and then two fixed entries; course results arrive
 * through CourseListCallback. The root view is cached across onCreateView calls, and onResume
 * refetches only for a reused view whose two lists are both still empty. The top buttons open the
 * camera, search, scan and photo-record screens.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.home.BankAdapter;
import com.zentavex.study.activity.personal.PictureRecordActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.mycamera.MyCameraActivity;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.MyGridView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习页
 */
public class StudyFragment extends BaseFragment implements View.OnClickListener {
	private TextView cameraText, searchText, cameraRecordText; // 照相、搜索、拍照记录项
	private ImageView  scanButton;
	private MyGridView gridView;
	/**
	 * Shared with bankAdapter and filled by BankListCallback; it is created in initViews, so it
	 * stays null until the first onCreateView.
	 */
	List<BankDetail> bankList;
	private BankAdapter bankAdapter;
	PullToRefreshScrollView scrollView;
	PullToRefreshListView refreshListView; // 刷新mListView
	private ListViewForScrollView courseListView; // 固定mListView
	/**
	 * Both course adapters wrap the same courseList, so a single change to the list reaches both
	 * views once each adapter is notified.
	 */
	CourseAdapter refreshCourseAdapter;
	CourseAdapter courseAdapter;

	NetWorkFrameLayout netLayout; // 加载进度布局
	List<CourseWKDetail> courseList;

	/**
	 * Starts true, but onCreateView sets it before onResume runs; true means the cached rootView
	 * was returned instead of a fresh inflate.
	 */
	private boolean viewReused = true; // View是否复用

	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;

	/**
	 * listview的item点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new StudyItemClickListener(this);
	Handler handler = new StudyHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		AnalyticsUtil.onEvent(getActivity(),"event_hit_study");

		// rootView is inflated only on the first call; later calls reuse it, so views, listeners
		// and the initial requests are set up once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.study_fragment, container,false);
			viewReused = false;
			// 初始化View
			initViews();
			// 设置监听
			setListeners();
			// 请求题库数据
			requestBanks();
			// 请求课堂讲义，真题解答数据
			requestCourses();
		} else {
			viewReused = true;
		}

		// A cached view may still be attached to its previous container; detaching it avoids the
		// exception Android throws when a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// After one successful bank response bankList holds at least the two fixed entries, so
		// this refetch happens only while the bank request has never succeeded and the course list
		// is also empty.
		if (viewReused)// 复用View
			if (bankList.size() == 0 && courseList.size() == 0) {
				requestBanks();
				requestCourses();
			}
	}

	/**
	 * 请求获取题库分类列表
	 */
	private void requestBanks() {
		// Grade and subject ids come from the application's current selection.
		Map<String, String> map = new HashMap<String, String>();
		map.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade().getId() + "");
		map.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication().getSubject().getId() + "");
		RequestSender.sendRequest(getActivity(), ApiUrls.BANK_LIST_URL, new BankListCallback(this),new BankListTypeRef(this).getType(), map, true);
	}

	/**
	 * 添加专题和试卷库
	 */
	final void addFixedBanks() {
		// 专题库
		BankDetail bd1 = new BankDetail();
		// Appends entries with ids -1 and -2 after the server banks; this runs on every accepted
		// bank response, so each response adds another pair.
		Bank bank1 = new Bank();
		bank1.setId(-1);
		bank1.setTitle(getResources().getString(R.string.study_zt));
		bd1.setBank(bank1);
		bankList.add(bd1);

		// 试卷库
		BankDetail bd2 = new BankDetail();
		Bank bank2 = new Bank();
		bank2.setId(-2);
		bank2.setTitle(getResources().getString(R.string.study_paper));
		bd2.setBank(bank2);
		bankList.add(bd2);
		// One notify covers both the server banks and the fixed entries added before it.
		bankAdapter.notifyDataSetChanged();
	}

	/**
	 * 请求获取课堂讲义，真题解答列表
	 */
	final void requestCourses() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication()	.getGrade().getId() + "");
		// The subject id is sent as 0 instead of the selected subject, and the size is sent as
		// 1000; this request carries no page number.
		map.put(ParamKeys.SUBJECT_ID_PARAM, "0");
		map.put(ParamKeys.FIELDS_PARAM, ApiUrls.COURSEWK_FIELDS);
		map.put(ParamKeys.SIZE_PARAM, "1000");
		RequestSender.sendRequest(getActivity(), ApiUrls.COURSEWK_LIST_URL,	new CourseListCallback(this), new CourseListTypeRef(this).getType(), map);
	}

	/**
	 * Initialize variables, call findViewById
	 */
	private void initViews() {
		// 获取顶部几个按钮
		cameraText = (TextView) UIUtil.find(rootView,	R.id.study_camera);
		searchText = (TextView) UIUtil.find(rootView,	R.id.study_search);
		scanButton = (ImageView) UIUtil.find(rootView, R.id.study_scan);
		cameraRecordText = (TextView) UIUtil.find(rootView,R.id.study_camera_record);

		// 刷新控件
		scrollView = (PullToRefreshScrollView) UIUtil.find(rootView,R.id.study_scrollview);
		// With the mode set to DISABLED, a pull does not trigger the CourseListRefreshListener
		// attached below.
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		scrollView.setOnRefreshListener(new CourseListRefreshListener(this));

		// 题库列表
		gridView = (MyGridView) UIUtil.find(rootView,	R.id.study_gridview);
		// Created before the adapter, so the adapter and BankListCallback work on this one list.
		bankList = new ArrayList<BankDetail>();
		bankAdapter = new BankAdapter(getActivity(), bankList);
		gridView.setAdapter(bankAdapter);
		gridView.setOnItemClickListener(itemClickListener);

		// 课堂讲义，真题解答列表
		courseListView = (ListViewForScrollView) UIUtil.find(rootView,R.id.study_listview);
		refreshListView = (PullToRefreshListView) UIUtil.find(rootView,R.id.study_refreshlistview);
		courseList = new ArrayList<CourseWKDetail>();
		courseAdapter = new CourseAdapter(getActivity(), courseList);
		refreshCourseAdapter = new CourseAdapter(getActivity(), courseList);
		courseListView.setAdapter(courseAdapter);
		// Only courseListView gets the item click listener below; taps on refreshListView rows are
		// not handled here.
		refreshListView.setAdapter(refreshCourseAdapter);

		// 设置Adapter中课程类型
		courseAdapter.setType(TYPE_TWO);
		refreshCourseAdapter.setType(TYPE_TWO);

		// 列表点击事件
		courseListView.setOnItemClickListener(itemClickListener);

		netLayout = (NetWorkFrameLayout) UIUtil.find(rootView,R.id.net_framelayout);
		netLayout.initLoadView();
	}

	/**
	 * Set listeners
	 */
	private void setListeners() {
		cameraText.setOnClickListener(this);
		searchText.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		cameraRecordText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each button logs an analytics event before starting its screen, except photo record,
		// which logs none.
		switch (v.getId()) {
		case R.id.study_camera:// 启动相机
			AnalyticsUtil.onEvent(getActivity(), "event_study_photograph");
			startActivity(new Intent(getActivity(), MyCameraActivity.class));
			break;
		case R.id.study_search:// 启动搜索页面
			AnalyticsUtil.onEvent(getActivity(), "event_study_search");
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.study_scan:// 启动扫一扫
			AnalyticsUtil.onEvent(getActivity(), "event_study_qr_code");
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			break;
		case R.id.study_camera_record:// 启动拍照记录
			startActivity(new Intent(getActivity(), PictureRecordActivity.class));
			break;
		default:
			break;
		}
	}
}
