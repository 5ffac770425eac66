// Stand-in for the Umeng social SDK's service config: SSO handlers are not kept, so none answers an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void closeToast() {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public void setSsoHandler(UMSsoHandler handler) {
	}

	/** 没有 SSO 授权：返回 null */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
