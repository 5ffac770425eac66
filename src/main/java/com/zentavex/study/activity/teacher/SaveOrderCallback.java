/*
 * After a successful order save, opens ConfirmOrderDetailActivity with the returned OrderDetail.
 * The booking page is not finished, so it stays beneath the confirm page.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

/**
 * 下单成功后打开确认订单页；失败时 checkData 提示服务端的说明
 */
class SaveOrderCallback implements ResultCallback<OrderDetail> {
	final ScheduleCourseActivity activity;

	SaveOrderCallback(ScheduleCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<OrderDetail> data) {
		// When checkData rejects the reply, no page is opened and the user stays on the booking
		// form.
		if (AppUtils.checkData(activity, data)) {
			Intent intent = new Intent(activity, ConfirmOrderDetailActivity.class);
			intent.putExtra("orderDetial", data.getData());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
