/*
 * Starts an Alipay payment from the ChoosePayWay screen. It reads the order and course details
 * stored on that screen and builds the payment request from the course title and description, the
 * order price and order id, and the base API URL. That request goes to AliPayHelper together with
 * the screen's handler.
 */
package com.zentavex.study.activity.study;

import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.model.CourseWKDetail;

import payment.alipay.helper.AliPayHelper;

class PayWayClickListener implements View.OnClickListener {
	final ChoosePayWay payWay;

	PayWayClickListener(ChoosePayWay payWay) {
		this.payWay = payWay;
	}

	@Override
	public void onClick(View v) {
		// Only the pay-way text view is handled; clicks from any other view id fall through and do
		// nothing.
		switch (v.getId()) {
		case R.id.study_choose_payway_tv:
			if (payWay.courseOrderDetail != null) {
				// The order is stored back on the screen before the null check, so it is replaced
				// even when no payment starts.
				payWay.courseOrder = payWay.courseOrderDetail.getCourseOrder();
				CourseWKDetail courseWKDetail = payWay.courseOrderDetail.getCourseWKDetail();
				if (payWay.courseOrder != null) {
					new AliPayHelper().AliPay(payWay, payWay.handler, new AliPayHelper().aliPay(courseWKDetail.getCourseWK().getTitle(),
							courseWKDetail.getCourseWK().getAbout(), payWay.courseOrder.getPrice(), payWay.courseOrder.getOrder_id(), ApiConfig.BASE_URL));
				}
			}
			break;
		}
	}
}
