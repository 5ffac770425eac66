// Stand-in for the Umeng push SDK: registers nothing, receives nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
	}

	public void onAppStart() {
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> clazz) {
	}
}
