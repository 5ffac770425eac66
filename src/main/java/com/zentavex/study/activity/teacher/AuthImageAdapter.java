/*
 * Grid adapter for the teacher authentication images. It shows each ImageFile in the shared images
 * list as a 96 dp thumbnail, followed by one extra cell with a plus sign. AuthImagesCallback and
 * AuthUploadHandler change the list in place and call notifyDataSetChanged. AuthItemClickListener
 * uses the null item to tell the add cell apart from the images.
 */
package com.zentavex.study.activity.teacher;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.ImageFile;

import java.util.ArrayList;

/**
 * 认证图片：已上传的图片，最后一格是“+”（添加）
 */
class AuthImageAdapter extends BaseAdapter {
	final TeacherAuthenticationActivity activity;
	final ArrayList<ImageFile> images;

	AuthImageAdapter(TeacherAuthenticationActivity activity, ArrayList<ImageFile> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		// Example: 3 images give 4 cells, positions 0 to 2 plus the add cell at 3; an empty list
		// gives only the add cell.
		return images.size() + 1;
	}

	/** 添加格为 null */
	@Override
	public ImageFile getItem(int position) {
		return position < images.size() ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 96 dp converted to pixels, so 288 px at a density of 3.0.
		int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
		if (position == images.size()) {
			TextView add = new TextView(activity);
			add.setText("+");
			add.setTextSize(32);
			add.setGravity(Gravity.CENTER);
			add.setLayoutParams(new AbsListView.LayoutParams(size, size));
			return add;
		}
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		// The small_url thumbnail is loaded through the shared image loader.
		ImageCacheManager.getInstance(activity).getImageLoader().displayImage(images.get(position).getSmall_url(), image);
		return image;
	}
}
