/*
 * Receives one page of orders for TaskActivity, where currentPage starts at 1. On success it
 * records the server total in pageCount, which LoadMoreRunnable compares with the page number, and
 * appends the orders. On failure, page 1 shows the load-fail view, while a later page rolls
 * currentPage back so the next load asks for the same page again.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class OrderListCallback implements
		ResultCallback<ArrayList<OrderDetail>> {

	final TaskActivity activity;

	OrderListCallback(TaskActivity taskActivity) {
		activity = taskActivity;
	}

	public void onStart(String s) {
		if (activity.currentPage == 1) {
		}
	}

	public void onErrorResponse(VolleyError volleyError) {
		activity.showToast(activity.getResources().getString(R.string.loading_fail));
		if (activity.currentPage == 1){
			activity.netFrameLayout.showLoadFail(0);
		}else{
			// LoadMoreRunnable raises currentPage before sending the request, and this line undoes
			// that: a failed page 3 puts currentPage back to 2.
			activity.currentPage --;
		}
	}

	public void onResponse(
			ReturnData<ArrayList<OrderDetail>> returnData) {
		if (activity.currentPage == 1) {
		}

		// Loading ends before the data check, so it also ends when checkData rejects the response.
		activity.loadingFinished();
		if (AppUtils.checkData(activity.getBaseContext(),
				returnData, activity.netFrameLayout, activity.currentPage)) {
			ArrayList<OrderDetail> orders = returnData
					.getData();
			activity.pageCount = returnData.getTotal();
			activity.addOrderDetails(orders);
		}

	}
}
