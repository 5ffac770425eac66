/*
 * Message-centre screen with two entries, student messages and system messages. Opening it clears
 * two message flags in shared preferences. Each resume shows both arrows, hides both count labels
 * and requests the unread counts. The response goes to MyMessageCountResponseCallback with this
 * activity. Tapping an entry opens MyMessageDetailActivity with "type" set to 1 or 0.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.HashMap;

/**
 * 个人中心-我的消息，点击查看详情
 */
public class MyMessageActivity extends BaseActivity {

	private TitleBarView titleBar27;
	TextView studentNumTv;
	TextView systemNumTv;
	ImageView studentMoreIv;
	ImageView systemMoreIv;
	
	/**
	 * Sent as the "type" extra; the detail screen shows the system title for 0 and the student
	 * title for anything else.
	 */
	private final int STUDENT_TYPE = 1;
	private final int SYSTEM_TYPE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_message_layout);
		// 将两个消息提示标记置为false
		application.setShareValues(PrefKeys.MY_MESSAGE_IS_SHOW_KEY, false);
		application.setShareValues(PrefKeys.MESSAGE_IS_SHOW_KEY, false);
		initEmpty();
		initViews();
		
	}

	private void initEmpty() {
	}

	private void initViews() {
		titleBar27 = UIUtil.find(this, R.id.titlebar);
		titleBar27.setCenterText(R.string.person_message);//我的消息
		titleBar27.link(this);
		studentNumTv = UIUtil.find(this, R.id.message_student_num);
		systemNumTv =  UIUtil.find(this, R.id.message_system_num);
		studentMoreIv = UIUtil.find(this, R.id.message_student_more);
		systemMoreIv =  UIUtil.find(this, R.id.message_system_more);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		studentMoreIv.setVisibility(View.VISIBLE);
		systemMoreIv.setVisibility(View.VISIBLE);
		// The counts are hidden before each request, so a count appears only after the callback
		// has handled the new response.
		studentNumTv.setVisibility(View.INVISIBLE);
		systemNumTv.setVisibility(View.INVISIBLE);
		loadUnread();
	}
	
	/**
	 * 点击事件响应
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == R.id.student_message){
			Intent intent = new Intent(this, MyMessageDetailActivity.class);
			intent.putExtra("type", STUDENT_TYPE);
			startActivity(intent);
		}else if(id == R.id.system_message){
			Intent intent = new Intent(this, MyMessageDetailActivity.class);
			intent.putExtra("type", SYSTEM_TYPE);
			startActivity(intent);
		}
		
		
	}
	
	private void loadUnread() {
		// The unread-count request sends no parameters.
		HashMap<String, String> params = new HashMap<String, String>();
		
		RequestSender.sendRequest(this, ApiUrls.MESSAGE_UNREAD_COUNT_URL,
				new MyMessageCountResponseCallback(this),
				new MyMessageCountTypeReference(this).getType(), params);

	}
	

}
