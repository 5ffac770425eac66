/*
 * Maps the picture choice dialog so that row 0 takes a photo and row 1 picks from the gallery; any
 * other row does nothing.
 */
package com.zentavex.study.activity.student;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.tools.widget.IListDialog;

class AskEditItemClickListener implements
		IListDialog.OnItemClickListener {
	private final AskEditActivity activity;

	AskEditItemClickListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(Dialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		if (position == 0) {
			activity.takePhoto();
		} else if (position == 1) {
			activity.pickFromGallery();
		}
	}
}
