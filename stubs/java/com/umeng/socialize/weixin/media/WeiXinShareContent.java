// Stand-in for the Umeng social SDK's WeChat share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends BaseShareContent {
	private String appWebSite;

	public void setShareMedia(UMImage image) {
		setShareImage(image);
	}

	public void setAppWebSite(String url) {
		this.appWebSite = url;
	}
}
