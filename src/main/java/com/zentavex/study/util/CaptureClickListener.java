/*
 * Handles the camera choice in the avatar picker dialog. It closes the dialog, requires mounted
 * external storage, makes sure the target folder exists, and then asks the system camera to write
 * its output to picker.avatarFile.
 */
package com.zentavex.study.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

/**
 * Camera button of the avatar dialog: the photo is written to the picker's avatarFile and the
 * result comes back to the activity as REQUEST_CAPTURE.
 */
class CaptureClickListener implements View.OnClickListener {

	final AvatarPicker picker;

	CaptureClickListener(AvatarPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first, so the dialog is gone even when the capture can't start.
		picker.photoDialog.dismiss();
		// The photo goes to external storage, so without a card there is nothing to take.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(picker.activity, "没有检测到SD卡", Toast.LENGTH_SHORT).show();
			return;
		}
		// Creates any missing parent folders so the output path exists before the camera writes to
		// it; the result of mkdirs isn't checked.
		picker.avatarFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picker.avatarFile));
		try {
			picker.activity.startActivityForResult(intent, AvatarPicker.REQUEST_CAPTURE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(picker.activity, "您的系统没有找到相机软件！", Toast.LENGTH_SHORT).show();
		}
	}
}
