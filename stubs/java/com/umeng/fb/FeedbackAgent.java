// Stand-in for the Umeng feedback SDK: syncs nothing, sends nothing; the feedback screen is not available.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void openAudioFeedback() {
	}

	public void openFeedbackPush() {
	}

	public void updateUserInfo() {
	}

	/** 没有反馈界面：只提示一句 */
	public void startFeedbackActivity() {
		Toast.makeText(context, "暂不支持意见反馈", Toast.LENGTH_SHORT).show();
	}
}
