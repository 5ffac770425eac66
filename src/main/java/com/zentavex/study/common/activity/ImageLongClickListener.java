/*
 * Long-press handler for a pager page. It resolves the page's URL to the disk-cached file and asks
 * the adapter to show the options dialog for it.
 */
package com.zentavex.study.common.activity;

import android.view.View;

import java.io.File;

class ImageLongClickListener implements View.OnLongClickListener {
	final int position;
	final ImageDetailsActivity.PicPagerAdapter adapter;
	
	ImageLongClickListener(ImageDetailsActivity.PicPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		String url = adapter.activity.picUrls.get(position);
		// This can be null when the picture is not in the disk cache; showPicOptions then does
		// nothing.
		File pic = adapter.activity.imageLoader.getDiskCache().get(url);
		adapter.showPicOptions(pic);
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
