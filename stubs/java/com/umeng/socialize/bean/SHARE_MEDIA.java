// Stand-in for the Umeng social SDK's platform list.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only six platforms here; the Umeng SDK's SHARE_MEDIA has more, such as SMS and EMAIL.
	 */
	QQ, QZONE, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
