/*
 * Negative-button handler for the picture options dialog; pressing it only dismisses the dialog.
 */
package com.zentavex.study.common.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final ImageDetailsActivity.PicPagerAdapter adapter;

	DialogDismissListener(ImageDetailsActivity.PicPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
