// Stand-in for the Umeng social SDK's share service: nothing is shared or sent; a post reports back as not done.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	/** 分享没有完成（不是 200 成功） */
	public static final int NOT_DONE = 40000;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.shareContent = content;
	}

	/**
	 * The content is dropped here, while the Umeng SDK keeps it as what the platform's share
	 * sends.
	 */
	public void setShareMedia(BaseShareContent media) {
	}

	public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
	}

	/** 不打开分享面板，只提示分享不可用 */
	public void openShare(Activity activity, boolean forceLogin) {
		Toast.makeText(activity, "暂不支持分享", Toast.LENGTH_SHORT).show();
	}

	/** 直接分享：稍后在主线程以“未完成”回告监听器 */
	public void postShare(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.SnsPostListener listener) {
		if (listener == null) {
			return;
		}
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, NOT_DONE, new SocializeEntity(descriptor));
			}
		});
	}
}
