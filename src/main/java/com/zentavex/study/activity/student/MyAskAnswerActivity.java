/*
 * Hosts one lazily loaded fragment: the student's questions when the "type" extra is 1 (the
 * default), otherwise the student's answers, with the title switched to match.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.LazyLoadFragment;

/**
 * 学生我的提问/回答页面
 */
public class MyAskAnswerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_myask_activity);
		int type = getIntent().getIntExtra("type", 1);
		initTitleBar(R.string.tab_ask_my);
		titleBar.link(this);
		// A second initTitleBar call replaces the title set above.
		if (type == 2) {
			initTitleBar(R.string.tab_answer_my);
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		LazyLoadFragment fragment = type == 1 ? new MyAskFragment() : new MyAnswerFragment();
		// 唯一的一页，始终可见：onResumeAndVisiable 才会运行
		fragment.setUserVisibleHint(true);
		transaction.add(R.id.student_layout, fragment);
		transaction.commit();
	}
}
