// Stand-in for the maker's utility library (com.tools.util.IntentUtil): opens the phone dialer.
package com.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intent 工具
 */
public class IntentUtil {

	/** 打开拨号界面 */
	public static void startTele(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
