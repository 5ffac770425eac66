// Stand-in for the Umeng push SDK's base service: hands each intent it is started with to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	/** 收到推送消息（intent 的 "body" 是消息 JSON） */
	protected void onMessage(Context context, Intent intent) {
	}
}
