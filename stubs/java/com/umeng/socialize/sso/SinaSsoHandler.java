// Stand-in for the Umeng social SDK's Sina Weibo SSO handler: no sign-in happens.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
