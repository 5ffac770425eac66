/*
 * Carries out the choice made in the picture options dialog for one cached file. Item positions
 * follow the order of the options array the dialog is built from. Position 0 copies the file into
 * the download directory, position 1 opens CropperActivity on it, and any other position only
 * closes the dialog.
 */
package com.zentavex.study.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.common.crop.CropperActivity;
import com.tools.util.FileUtil;
import com.tools.util.StorageUtil;
import com.tools.widget.IListDialog;

import java.io.File;

class ImageMenuItemListener implements IListDialog.OnItemClickListener {
	final ImageDetailsActivity.PicPagerAdapter adapter;
	final File file;
	
	ImageMenuItemListener(ImageDetailsActivity.PicPagerAdapter adapter, File file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onItemClick(Dialog dialog, AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0) {
			File saveFile = StorageUtil.getDownloadDir();
			String str = file.getAbsolutePath();
			
			// The file name is the hash of the source path plus ".jpg", so the same cached file
			// always maps to the same name. The hash can be negative, for example "-1234.jpg".
			String savePath = saveFile.getAbsolutePath() + File.separator + str.hashCode() + ".jpg";
			saveFile = new File(savePath);
			// An existing copy is not overwritten, but the toast below still reports the path.
			if (! saveFile.exists()) {
				FileUtil.copy(str, savePath);
			}
			
			adapter.activity.showToastLong("save:" + savePath);			
		} else if (position == 1) {
			Intent intent = new Intent(adapter.activity,
					CropperActivity.class);
			// Passes the file as a file URI with an image MIME type, and sets the "crop" extra to
			// the string "true".
			intent.setDataAndType(
					Uri.parse("file://" + file.getAbsolutePath()),
					"image/*");
			intent.putExtra("crop", "true");
			adapter.activity.startActivity(intent);
		}
		
		// Runs for every position, so the dialog closes whatever item was chosen.
		dialog.dismiss();
	}
}
