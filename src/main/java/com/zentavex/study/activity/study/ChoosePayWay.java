/*
 * Payment-method screen for a course order, opened with the order in the CourseOrderDetail extra.
 * Its payment view's clicks go to PayWayClickListener, and a successful result from request code 1
 * is passed back to the caller before the screen closes.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.CourseOrder;
import com.zentavex.study.model.CourseOrderDetail;
import com.tools.util.UIUtil;

public class ChoosePayWay extends BaseActivity {

	private TextView payWayView;
	CourseOrderDetail courseOrderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_choose_pay_way_activity);
		initViews();
		// The order is read after initViews has attached the click listener, so it is only
		// available once onCreate has finished.
		courseOrderDetail = (CourseOrderDetail) getIntent().getSerializableExtra("CourseOrderDetail");
	}

	private void initViews() {
		initTitleBar(R.string.choose_pay_title);
		ActivityHelper.link(this);
		payWayView = (TextView) UIUtil.find(ChoosePayWay.this, R.id.study_choose_payway_tv);
		payWayView.setOnClickListener(clickListener);
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * exists when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new PayWayClickListener(this);

	private final static int REQUEST_CODE_PAY = 1;
	CourseOrder courseOrder;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing RESULT_OK on lets the caller close too: CourseDetailActivity starts this screen
		// with code 2 and finishes when it gets RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAY) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Created with this activity when the activity is constructed.
	 */
	Handler handler = new PayHandler(this);
}
