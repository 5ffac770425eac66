/*
 * Handles taps on the pay result screen. The complete button returns RESULT_OK, sets the
 * application's pay-success refresh flag and finishes; the title bar back image repeats all of
 * that by clicking the complete button.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class PayResultClickListener implements View.OnClickListener{
	final PayResultActivity activity;
	PayResultClickListener(PayResultActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_complete_tv:
			activity.setResult(Activity.RESULT_OK); 
			activity.application.setPaySucessIsRefreshMain(true);
			activity.finish();
			break;
		case R.id.titlebar_left_image:
			// Back in the title bar completes the same way as the back key.
			activity.payCompleteText.performClick();
			break;

		default:
			break;
		}
		
	}

}
