// Stand-in for the Umeng push SDK: the device is never registered, so there is no registration id.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/** 未注册：返回 null */
	public static String getRegistrationId(Context context) {
		return null;
	}
}
