/*
 * Shows one web page in a WebView, with a title bar that has a share button. The URL, title and
 * share text come from intent extras. An optional "ask_rule" extra replaces the title and can hide
 * the share button. Umeng single sign-on results are passed back to the social service in
 * onActivityResult.
 */
package com.zentavex.study.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.tools.util.LogUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WebView加载页面
 */
public class WebActivity extends BaseActivity {

	private WebView webView;
	public final static String EXTRA_URL = "url";
	public final static String EXTRA_TITLE = "title";
	public final static String EXTRA_CONTENT = "content";
	
	/**
	 * These three fields are package-visible because ShareClickListener reads them when share is
	 * tapped.
	 */
	String webUrl;
	String title;
	String content;

	private TextView shareView;

	UMSocialService socialService;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.browser);
		
		// Runs before readIntent, which uses shareView and webView that initViews creates.
		initViews();
		readIntent();
	}
	
	private void initViews() {
		initTitleBar(R.string.message);
		titleBar.link(this);
		// This instance is also used by ShareClickListener and onActivityResult, so it must exist
		// before either one runs.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareView = titleBar.addRightTextView(
				getString(R.string.share), R.drawable.province_select_bg,
				new ShareClickListener(this));
		
		webView = (WebView) findViewById(R.id.webview);
		
		webView.setWebViewClient(new WebPageClient(this));
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		webUrl = intent.getExtras().getString(EXTRA_URL);
		title = intent.getExtras().getString(EXTRA_TITLE);
		content = intent.getExtras().getString(EXTRA_CONTENT);
		
		// A value above 0 is taken as a string resource id for the title. The default -1 leaves
		// the title set in initViews.
		int askType = intent.getExtras().getInt("ask_rule", -1);
		if (askType > 0) {
			// Only the ask_rule title hides the share button; any other resource id only changes
			// the title.
			if (askType == R.string.ask_rule) {
				shareView.setVisibility(View.GONE);
			}
			initTitleBar(askType);
		}
		
		// Set before loadUrl so scripts run on the first page load.
		webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
		
		LogUtil.d("webpage", "webUrl = " + webUrl);
		webView.loadUrl(webUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the SSO handler registered for this request code; other request
		// codes find no handler.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);

		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
