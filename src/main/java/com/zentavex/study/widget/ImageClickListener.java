/*
 * Forwards a click on a ClickImageView to its openImageDetails, using the URL fixed when the
 * listener was made.
 */
package com.zentavex.study.widget;

import android.view.View;

/**
 * A tap on the thumbnail opens the full image.
 */
class ImageClickListener implements View.OnClickListener {
	final ClickImageView imageView;
	final String imageUrl;

	ImageClickListener(ClickImageView imageView, String imageUrl) {
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		imageView.openImageDetails(imageUrl);
	}
}
