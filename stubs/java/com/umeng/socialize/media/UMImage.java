// Stand-in for the Umeng social SDK's share image: keeps what it was given.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private String imageUrl;
	private int imageRes;
	private String targetUrl;

	public UMImage(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public UMImage(Context context, int imageRes) {
		this.imageRes = imageRes;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
