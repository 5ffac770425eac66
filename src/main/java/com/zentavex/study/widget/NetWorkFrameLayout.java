/*
 * A FrameLayout that hosts three network state views: loading, load failed and no data.
 * initLoadView inflates the state layout into this view and looks them up. Until initLoadView
 * runs, all three stay null and every show and dismiss call does nothing. Each show method calls
 * reset first, so after it returns, only its own state view is visible.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zentavex.iaskuseniorchinese.R;

public class NetWorkFrameLayout extends FrameLayout {

	private View loadingView;
	private View failView;
	private View noDataView;

	public NetWorkFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NetWorkFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetWorkFrameLayout(Context context) {
		super(context);
	}

	/**
	 * 初始化视图
	 */
	public void initLoadView() {
		// The state layout is attached to this frame as a child, so the three lookups below search
		// within it.
		inflate(getContext(), R.layout.common_net_layout, this);
		loadingView = findViewById(R.id.netload_loading);
		failView = findViewById(R.id.netload_fail);
		noDataView = findViewById(R.id.netload_no_data);
	}

	/**
	 * 隐藏所有视图
	 */
	public void reset() {
		// Hides all three views. Each dismiss checks for null, so this does nothing before
		// initLoadView.
		dismissLoadFail();
		dismissLoading();
		dismissNoDataView();
	}

	/**
	 * 显示加载失败视图
	 * 
	 * @param errorCode
	 *            错误码（未使用）
	 */
	public void showLoadFail(int errorCode) {
		// errorCode is not read, so every failure shows the same view.
		reset();
		if (failView != null) {
			failView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示加载中视图
	 */
	public void showLoading() {
		reset();
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void showNoDataView() {
		reset();
		if (noDataView != null) {
			noDataView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏加载失败视图
	 */
	public void dismissLoadFail() {
		if (failView != null) {
			// Only a VISIBLE view is changed, so an INVISIBLE view stays INVISIBLE rather than
			// becoming GONE.
			if (failView.getVisibility() == View.VISIBLE) {
				failView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 隐藏加载中视图
	 */
	public void dismissLoading() {
		if (loadingView != null) {
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public void dismissNoDataView() {
		if (noDataView != null) {
			if (noDataView.getVisibility() == View.VISIBLE) {
				noDataView.setVisibility(View.GONE);
			}
		}
	}
}
