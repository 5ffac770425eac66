/*
 * Shows the payment success screen and the payment method used. onCreate reads the int extra
 * "payType": a value of 2 selects the wx label and icon, and any other value, including a missing
 * extra, keeps the zfb ones. The back key is routed through the title bar's left button, so both
 * exits run PayResultClickListener.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity {
	private TitleBarView titleBar;
	private TextView payTypeText,completeText;
	private ImageView payTypeImage;
	private int payType = 1;


	private View.OnClickListener clickListener = new PayResultClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_pay_result_layout);
		initViews();
		initLoadingDialog();
		Intent intent = getIntent();
		payType = intent.getIntExtra("payType", 1);

		// The zfb label and icon are the default; they are replaced below only when payType is 2.
		String payTypeInfo = String.format(getResources().getString(R.string.pay_type_ok_inf),
				getResources().getString(R.string.zfb));
		payTypeImage.setImageResource(R.drawable.mall_zfb_add);
		if (payType == 2) {
			payTypeInfo = String.format(getResources().getString(R.string.pay_type_ok_inf),
					getResources().getString(R.string.wx));
			payTypeImage.setImageResource(R.drawable.mall_wx_aad);
		}
		// Replaces the title that initViews set.
		titleBar.setCenterText(getString(R.string.pay_ok));
		payTypeText.setText(payTypeInfo);

	}


	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(R.string.withdrawals_to_account));
		titleBar.link(this);
		// The left button and the complete text share one listener.
		titleBar.setLeftImageView(clickListener);
		payTypeImage = (ImageView) findViewById(R.id.pay_type_img);
		payTypeText = (TextView) findViewById(R.id.pay_type_tv);
		completeText = (TextView) findViewById(R.id.pay_complete_tv);
		completeText.setOnClickListener(clickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sends the back key to the same listener as the title bar's left icon instead of the
			// default finish; returning true consumes the event.
			titleBar.getLeftIv().performClick();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
