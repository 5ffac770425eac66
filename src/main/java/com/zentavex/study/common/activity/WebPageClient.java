/*
 * WebView client for WebActivity that stops the WebView from following links clicked inside the
 * page.
 */
package com.zentavex.study.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final WebActivity activity;
	
	WebPageClient(WebActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){// 拦截页面内的链接跳转
        // Returning true tells the WebView the link is handled, and since nothing else is done the
        // click has no effect.
        return true;
    }
}
