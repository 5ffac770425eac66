/*
 * Item click handler of the photo-question record list on PictureRecordActivity.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 拍题记录项点击：打开记录详情，记录放在 PIC_RECORD_KEY 下
 */
class PictureRecordItemClickListener implements AdapterView.OnItemClickListener {

	final PictureRecordActivity activity;

	PictureRecordItemClickListener(PictureRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PictureRecordDetailActivity.class);
		// position indexes records directly, so the list rows must match records one to one.
		intent.putExtra(PictureRecordActivity.PIC_RECORD_KEY, activity.records.get(position));
		activity.startActivity(intent);
	}
}
