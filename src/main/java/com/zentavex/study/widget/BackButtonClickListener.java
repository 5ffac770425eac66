package com.zentavex.study.widget;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
	final TitleBarView titleBar;

	BackButtonClickListener(TitleBarView mHeaderView2) {
		this.titleBar = mHeaderView2;
	}

	/**
	 * Delegates back navigation to the title bar.
	 */
	public void onClick(View paramView) {
		this.titleBar.goBack();
	}
}
