/*
 * Shows the payment-success screen with the price of the CourseOrder passed in the "CourseOrder"
 * extra. The title bar's left image, the complete text and the back key all end in the same
 * PayResultClickListener.
 */
package com.zentavex.study.activity.study;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.CourseOrder;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.TitleBarView;

public class PayResultActivity extends BaseActivity {

	private TitleBarView titleBar;
	private ImageView payTypeImage;
	private TextView payTypeText;
	TextView payCompleteText;
	private CourseOrder courseOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_pay_result_layout);
		// Views are looked up before the text is filled in, because payTypeText is set just below.
		initViews();
		courseOrder = (CourseOrder) getIntent().getSerializableExtra("CourseOrder");
		// The price is formatted by AppUtils2.StringFormatDouble and inserted into the
		// pay_type_ok_inf format string.
		String payText = String.format(
				getResources().getString(R.string.pay_type_ok_inf),
				AppUtils2.StringFormatDouble(courseOrder.getPrice()));
		payTypeText.setText(payText);
	}
	
	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(R.string.pay_ok));
		titleBar.link(this);
		titleBar.setLeftImageView(clickListener);
		
		payTypeImage = (ImageView) findViewById(R.id.pay_type_img);
		payTypeText = (TextView) findViewById(R.id.pay_type_tv);
		payCompleteText = (TextView) findViewById(R.id.pay_complete_tv);
		payCompleteText.setOnClickListener(clickListener);
	}
	
	/**
	 * This field initializer runs when the activity is constructed, before onCreate, so
	 * clickListener is already set when initViews passes it on.
	 */
	private View.OnClickListener clickListener = new PayResultClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and turned into a click on the complete text, so it does not
		// trigger the default back handling; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			payCompleteText.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
