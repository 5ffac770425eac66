// Stand-in for the Umeng social SDK's Tencent Weibo SSO handler: no sign-in happens.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
