/*
 * Opens the province dialog on a click, unless a province change is still loading;
 * PaperCallback.onResponse clears that flag.
 */
package com.zentavex.study.activity.study;

import android.view.View;

class PaperAreaClickListener implements View.OnClickListener {
	final PaperActivity activity;

	PaperAreaClickListener(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.provinceChanged)
			activity.provinceDialog.show();
	}
}
