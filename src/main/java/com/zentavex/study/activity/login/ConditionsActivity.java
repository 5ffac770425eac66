/*
 * Shows the agreement terms layout, titles its bar with the sign-in agreement link text and passes
 * this activity to the bar's link method.
 */
package com.zentavex.study.activity.login;

import android.os.Bundle;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;

/**
 * 协议条款界面
 * 
 */
public class ConditionsActivity extends BaseActivity {
	private TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conditions_layout);
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(
				R.string.sign_in_agreement_link));
		titleBar.link(this);
	}
}
