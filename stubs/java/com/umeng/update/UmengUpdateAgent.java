// Stand-in for the Umeng update SDK: asks no server; every check reports "no update" to the listener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	/** 没有更新 */
	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	/** 检查更新：稍后在主线程告诉监听器没有更新 */
	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(NO_UPDATE, null);
			}
		});
	}

	/**
	 * Empty in this stub, unlike the Umeng SDK, which opens its update dialog for the given
	 * response.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
