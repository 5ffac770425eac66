// Stand-in for the Umeng social SDK's WeChat moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
	private String appWebSite;

	public void setAppWebSite(String url) {
		this.appWebSite = url;
	}
}
