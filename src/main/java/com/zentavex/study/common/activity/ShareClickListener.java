/*
 * Share button handler for WebActivity. It reads the page title, content and URL at click time and
 * opens the Umeng share panel.
 */
package com.zentavex.study.common.activity;

import android.view.View;

import com.zentavex.study.util.ShareHelper;

class ShareClickListener implements View.OnClickListener {
	final WebActivity activity;
	
	ShareClickListener(WebActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The last argument, for the share image, is null, so only text and a link are shared.
		ShareHelper.setShareContent(activity, activity.title, activity.content, activity.webUrl, null);
		activity.socialService.openShare(activity, false);
	}
}
