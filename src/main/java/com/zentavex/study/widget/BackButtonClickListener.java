/*
 * Click handler that forwards every click to goBack on the title bar it holds.
 */
package com.zentavex.study.widget;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
	final TitleBarView titleBar;

	BackButtonClickListener(TitleBarView titleBar) {
		this.titleBar = titleBar;
	}

	public void onClick(View v) {
		this.titleBar.goBack();
	}
}
