/*
 * Click handler for the close button; it finishes the image viewer.
 */
package com.zentavex.study.common.activity;

import android.view.View;

class ImageCloseListener implements View.OnClickListener {
	final ImageDetailsActivity activity;
	
	ImageCloseListener(ImageDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}	
}
