/*
 * Shows a QR code for the app's mobile link with the user's id appended and a logo drawn in, and
 * lets a long press save it. onCreate builds the views first, then appends the uid to qrContent
 * and renders a 300 by 300 bitmap. The image is set only if rendering returned a bitmap.
 * saveImageToGallery writes a bitmap as a JPEG to external storage, inserts it into the media
 * store and broadcasts a scan of the file.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.QrCodeUtils;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRCodeActivity extends BaseActivity {
	
	TextView cueText;
	private TitleBarView titleBar;
	private ImageView qrCodeImage;
	/**
	 * Starts as a constant and gets its uid suffix once, in onCreate; for example, uid 42 gives
	 * the constant followed by ?uid=42.
	 */
	private String qrContent = PrefKeys.APP_MOBILE_URL_COPY;
	Bitmap qrBitmap;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_qrcode_layout);
		initViews();

		qrContent += "?uid=" + application.getShareIntValues(PrefKeys.UID_KEY);	//添加用户ID
		qrBitmap = QrCodeUtils.createQRImage(qrContent, 300, 300, BitmapFactory.decodeResource(getResources(), R.drawable.logo_bule),qrContent);
		if (qrBitmap != null) {
			qrCodeImage.setImageBitmap(qrBitmap);
		}
	}

	private void initViews() {
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.qr_code_title);
		titleBar.link(this);

		cueText = (TextView) UIUtil.find(this, R.id.cue_text);
		qrCodeImage = (ImageView) UIUtil.find(this, R.id.qr_code_iv);
		qrCodeImage.setOnLongClickListener(new QRCodeSaveClickListener(this));;

	}
	
	/**
	 * The file name is the current time in milliseconds plus .jpg, and an existing file is left
	 * untouched. The bitmap is compressed at quality 100, then inserted into MediaStore, and a
	 * scan broadcast is sent for the written file. An IOException is only printed.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		Log.d("myTog", Environment.getExternalStorageDirectory().toString());
		//如果文件不存在
		if(!file.exists()){
			try {  
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);  
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
				fos.flush();
				fos.close();  
				MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);  
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
