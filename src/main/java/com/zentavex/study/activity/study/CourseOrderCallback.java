/*
 * Handles the result of a course order request for the course detail screen. It shows the
 * activity's loading dialog at start and dismisses it on error and on response. On a response, the
 * order detail's status id picks the next step: status 1 or 3 opens ChoosePayWay with the order
 * detail, and status 2 shows a confirm alert with the paid-course message. A null payload, a null
 * order detail or any other status leads to nothing after the dialog closes.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.CourseOrderDetailAll;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.widget.EditAlertDialogs;

class CourseOrderCallback implements ResultCallback<CourseOrderDetailAll>{
	
	final CourseDetailActivity activity;
	
	CourseOrderCallback (CourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {
		 
		activity.loadingDialog.show();
	};

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<CourseOrderDetailAll> response) {
		activity.loadingDialog.dismiss();
		CourseOrderDetailAll orderDetailAll = response.getData();
		if (orderDetailAll!=null && orderDetailAll.getCourseOrderDetail()!=null){
			switch (orderDetailAll.getCourseOrderDetail().getStatus().getId()) {
			case 1:
			case 3:
				Intent intent = new Intent(activity,
						ChoosePayWay.class);
				// The order detail travels as an intent extra, so it must be serializable or
				// parcelable for putExtra to accept it.
				intent.putExtra("CourseOrderDetail", orderDetailAll.getCourseOrderDetail());
				// Request code 1 marks this result when ChoosePayWay returns to the activity.
				activity.startActivityForResult(intent, 1);
				break;

			case 2:
				EditAlertDialogs.showEditAlert(activity,
						activity.getString(R.string.dialog_title),
						activity.getString(R.string.dialog_pay_course_info),
						activity.getString(com.zalmeto.mylib.R.string.dialog_cancel),
						activity.getString(R.string.dialog_confirm), 0);
				break;
			}
		}
	}
}
