package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;

/**
 * 学生我的提问/回答页面
 */
public class MyAskAnswerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_myask_activity);
		// A type of 1 or a missing extra means my asks; any other value shows my answers.
		int type = getIntent().getIntExtra("type", 1);
		// Sets the ask title first; type 2 replaces it afterwards.
		initTitleBar(R.string.tab_ask_my);
		titleBar.link(this);
		if (type == 2) {
			initTitleBar(R.string.tab_answer_my);
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (type == 1) {
			transaction.add(R.id.student_layout, new MyAskFragment());
		} else {
			transaction.add(R.id.student_layout, new MyAnswerFragment());
		}
		transaction.commit();
	}
}
