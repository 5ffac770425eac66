/*
 * Hands each decoded Bitmap from a capture to a new SavePictureTask on the activity that owns the
 * click listener.
 */
package com.zentavex.study.mycamera;

import android.graphics.Bitmap;

class PhotoSavedListener implements CameraManager.PictureSavedListener {
	
	final CameraClickListener clickListener;
	
	PhotoSavedListener(CameraClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
    public void onSaved(Bitmap bitmap) {
        clickListener.activity.new SavePictureTask().execute(bitmap);
    }
}
