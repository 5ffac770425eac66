/*
 * Shows a short-lived progress popup: a spinner over one line of text, built in code, which a
 * handler message cancels a fixed time after each show. setContent works before or after showing,
 * and a tap outside also cancels it.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;

/**
 * 提示框：转圈加一行文字，显示后1.5秒自动关闭
 */
public class LoadingDialog extends Dialog {

	/**
	 * Delay from the latest show to the automatic cancel.
	 */
	private static final int TIMEOUT_MS = 1500;
	private TextView contentText;
	/**
	 * Bound to this dialog at construction; show() schedules message 0 on it.
	 */
	private Handler timeoutHandler = new DialogTimeoutHandler(this);

	public LoadingDialog(Context context) {
		super(context, R.style.my_dialog);
		initViews(context);
		setCanceledOnTouchOutside(true);
	}

	private void initViews(Context context) {
		// Sizes are given in dp, scaled by screen density and truncated. At density 2 the padding
		// is 32 px and the box is at least 240 px wide.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.setMinimumWidth((int) (120 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		layout.setBackgroundDrawable(background);

		ProgressBar progressBar = new ProgressBar(context);
		layout.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

		contentText = new TextView(context);
		contentText.setTextColor(Color.WHITE);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		contentText.setGravity(Gravity.CENTER);
		contentText.setPadding(0, padding / 2, 0, 0);
		layout.addView(contentText);
		setContentView(layout);
	}

	public void setContent(String content) {
		contentText.setText(content);
	}

	/**
	 * Each show restarts the timer; the timeout handler cancels the dialog if it still shows.
	 */
	@Override
	public void show() {
		super.show();
		// Removing the earlier message first keeps a single timer, so a second show one second in
		// moves the close to 2.5 seconds after the first show.
		timeoutHandler.removeMessages(0);
		timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT_MS);
	}
}
