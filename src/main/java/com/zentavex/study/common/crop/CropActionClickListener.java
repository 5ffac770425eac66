/*
 * One class serves both cropper buttons. The action fixed at construction picks the branch, and
 * any value other than CONFIRM closes the cropper.
 */
package com.zentavex.study.common.crop;

import android.view.View;

/**
 * Buttons of the cropper: cancel closes it, confirm crops and searches.
 */
class CropActionClickListener implements View.OnClickListener {
	static final int CANCEL = 0;
	static final int CONFIRM = 1;
	final CropperActivity activity;
	final int action;

	CropActionClickListener(CropperActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == CONFIRM) {
			activity.confirmCrop();
		} else {
			activity.finish();
		}
	}
}
