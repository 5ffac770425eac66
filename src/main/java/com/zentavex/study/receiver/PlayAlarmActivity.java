/*
 * A reminder screen built entirely in code, with nothing inflated from XML. onCreate builds a
 * white, centred column holding one line picked at random from the clock_info string array and a
 * dismiss button beneath it, then hands the finished tree to setContentView.
 */
package com.zentavex.study.receiver;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;

import java.util.Random;

/**
 * 学习提醒页面：显示一句提醒语（从 clock_info 中随机取），点按钮关闭。
 */
public class PlayAlarmActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView at the end of onCreate, because a window feature
		// can't be requested once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = getResources().getDisplayMetrics().density;
		// 24 dp converted to pixels, used both for the page padding and for the gap above the
		// button; at density 2.0 it is 48 px.
		int padding = (int) (24 * density);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(Color.WHITE);

		String[] messages = getResources().getStringArray(R.array.clock_info);
		TextView messageText = new TextView(this);
		// nextInt needs a positive bound, so an empty array shows a blank message instead of
		// throwing.
		messageText.setText(messages.length == 0 ? "" : messages[new Random().nextInt(messages.length)]);
		messageText.setTextColor(Color.BLACK);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		messageText.setGravity(Gravity.CENTER);
		layout.addView(messageText);

		Button finishButton = new Button(this);
		finishButton.setText("知道了");
		finishButton.setOnClickListener(new FinishOnClickListener(this));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = padding;
		layout.addView(finishButton, params);
		setContentView(layout);
	}
}
