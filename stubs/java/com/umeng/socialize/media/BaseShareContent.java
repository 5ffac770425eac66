// Stand-in for the Umeng social SDK's share content base: keeps what it was given; nothing is sent.
package com.umeng.socialize.media;

public class BaseShareContent {
	protected String title;
	protected String shareContent;
	protected String targetUrl;
	protected UMImage shareImage;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.shareImage = image;
	}
}
