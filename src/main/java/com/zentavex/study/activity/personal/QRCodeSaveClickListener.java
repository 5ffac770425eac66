/*
 * On long press, saves the activity's QR bitmap to the gallery and shows a short toast; with no
 * bitmap yet it does nothing. It returns false in both cases, so the long press is not marked as
 * consumed.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.widget.Toast;

class QRCodeSaveClickListener implements View.OnLongClickListener {
	
	final QRCodeActivity activity;

	QRCodeSaveClickListener(QRCodeActivity qrCodeActivity) {
		activity = qrCodeActivity;
	}

	public boolean onLongClick(View v) {
		if (activity.qrBitmap == null) {
			return false;
		}
		QRCodeActivity.saveImageToGallery(activity.context,activity.qrBitmap);
		Toast.makeText(activity.context,"保存相册成功", 0).show();
		return false;
	}
}
