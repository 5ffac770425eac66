/*
 * Handles the reply for one page of orders. On success it ends the loading state and lets
 * checkData decide whether the page is appended. On failure it shows a toast and then either shows
 * the failure view for the first page or moves currentPage back.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * 订单列表一页的应答
 */
class OrderListCallback implements ResultCallback<ArrayList<OrderDetail>> {
	final OrderListActivity activity;

	OrderListCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(activity.getString(R.string.loading_fail));
		// On page 1 nothing is listed yet, so the whole frame switches to the failure state
		// instead.
		if (activity.currentPage == 1) {
			activity.netFrameLayout.showLoadFail(0);
		} else {
			// 下次加载更多时仍取这一页
			activity.currentPage--;
		}
	}

	@Override
	public void onResponse(ReturnData<ArrayList<OrderDetail>> data) {
		// Runs before checkData, so loading ends whether the page is accepted, empty or rejected.
		activity.loadingFinished();
		// 第一页为空时显示无数据
		if (AppUtils.checkData(activity, data, activity.netFrameLayout, activity.currentPage)) {
			activity.appendOrders(data.getData());
		}
	}
}
