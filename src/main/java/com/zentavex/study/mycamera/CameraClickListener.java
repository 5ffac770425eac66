/*
 * Routes taps on the camera screen's controls by view id. The flash button toggles the torch
 * through CameraManager and swaps its icon, using the activity's flashOn field as the current
 * state. Capture asks CameraManager for a picture and passes the result to a PhotoSavedListener,
 * cancel closes the activity, and gallery opens an image picker.
 */
package com.zentavex.study.mycamera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

class CameraClickListener implements View.OnClickListener {
	final MyCameraActivity activity;
	
	CameraClickListener(MyCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.camera_flash) {
			if (activity.flashOn) {
				activity.flashView.setImageResource(R.drawable.camera_flash_off); 
				CameraManager.getInstance().closeFlash();
				activity.flashOn = false;
			} else {
				CameraManager.getInstance().openFlash();
				activity.flashView.setImageResource(R.drawable.camera_flash_on); 
				activity.flashOn = true;
			}
		} else if (id == R.id.camera_capture) {
			CameraManager.getInstance().doTakePicture(new PhotoSavedListener(this));
		} else if (id == R.id.camera_cancel) {
			activity.finish();
		} else if(id == R.id.camera_gallery){
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			try {
			// The picked image comes back to the activity's result callback under request code
			// 1000.
			activity.startActivityForResult(intent, 1000);
			}catch(ActivityNotFoundException e){
				// With no app able to pick images, the user sees a toast instead of the tap
				// crashing.
				ToastUtil.showToast(activity, "您的系统没有找到相册软件！");    
			}
		}
    }
}
