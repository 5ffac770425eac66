/*
 * An ImageView that loads a thumbnail through the app's shared image cache loader and attaches a
 * click listener built with the full-size image URL. openImageDetails opens the image detail
 * screen with that single URL.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentavex.study.common.activity.ImageDetailsActivity;
import com.zentavex.study.common.manager.ImageCacheManager;

import java.util.ArrayList;

public class ClickImageView extends ImageView {

	public ClickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickImageView(Context context) {
		super(context);
	}

	public void setImage(String thumbUrl, final String imageUrl) {
		// The thumbnail URL is used only for display; the full imageUrl goes to the click
		// listener.
		ImageCacheManager.getInstance(getContext()).getImageLoader().displayImage(thumbUrl, this);
		setOnClickListener(new ImageClickListener(this, imageUrl));
	}

	/**
	 * 打开图片详情
	 * @param imageUrl 图片链接
	 */
	protected void openImageDetails(String imageUrl) {
		Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
		// The detail screen reads a list under the "pics" extra, so the single URL is wrapped in a
		// one-element list.
		ArrayList<String> urlList = new ArrayList<String>();
		urlList.add(imageUrl);
		intent.putStringArrayListExtra("pics", urlList);
		getContext().startActivity(intent);
	}
}
