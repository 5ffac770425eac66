/*
 * Decodes the picture once in onCreate into the bitmap field, which initViews shows, confirmCrop
 * cuts and onDestroy recycles. The picture is sampled down while decoding, so the crop rectangle
 * is in the decoded bitmap's pixels, not the source file's. The cropped JPEG is written to a cache
 * directory, and PicSearchActivity starts before this page finishes.
 */
package com.zentavex.study.common.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.search.PicSearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 裁剪页面：显示 intent 的图片，框内部分裁成 JPEG 后交给拍照搜题页面。
 * The frame is the centre of the picture (CropFrameView.FRAME_WIDTH x FRAME_HEIGHT of it); the
 * cropped file goes to PicSearchActivity as its data Uri.
 */
public class CropperActivity extends BaseActivity {

	private static final String TAG = "CropperActivity";
	/** Long side limit of the decoded picture, to keep memory small. */
	private static final int MAX_SIDE = 2048;
	/**
	 * Set only in onCreate. It is null when decoding failed, and then the page finishes before any
	 * view is built.
	 */
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		// The intent's data Uri comes first; the "uri" parcelable extra is the fallback.
		if (uri == null) {
			uri = getIntent().getParcelableExtra("uri");
		}
		bitmap = uri == null ? null : loadBitmap(uri);
		if (bitmap == null) {
			showToast("图片读取失败");
			finish();
			// The return keeps initViews from running, since it reads the bitmap's size and would
			// fail on null.
			return;
		}
		initViews();
	}

	private void initViews() {
		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		FrameLayout picLayout = new FrameLayout(this);
		ImageView imageView = new ImageView(this);
		// CropFrameView recomputes this exact placement; a different scale type would put the
		// drawn frame in the wrong place.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		picLayout.addView(imageView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the ImageView so it draws on top. Both fill the same FrameLayout, so the
		// overlay gets the ImageView's width and height.
		picLayout.addView(new CropFrameView(this, bitmap.getWidth(), bitmap.getHeight()),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 gives the picture all the height left after the button bar.
		root.addView(picLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bottom = new LinearLayout(this);
		bottom.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 splits the bar into equal halves; the height is 52 dp converted to
		// pixels.
		bottom.addView(createButton("取消", CropActionClickListener.CANCEL, density),
				new LinearLayout.LayoutParams(0, (int) (52 * density), 1));
		bottom.addView(createButton("确定", CropActionClickListener.CONFIRM, density),
				new LinearLayout.LayoutParams(0, (int) (52 * density), 1));
		root.addView(bottom);
		setContentView(root);
	}

	private TextView createButton(String text, int action, float density) {
		TextView button = new TextView(this);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		button.setGravity(Gravity.CENTER);
		// Each button gets its own listener holding its action constant.
		button.setOnClickListener(new CropActionClickListener(this, action));
		return button;
	}

	/**
	 * Crops the framed part, saves it as JPEG and opens the search with it.
	 */
	void confirmCrop() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int cropW = Math.round(w * CropFrameView.FRAME_WIDTH);
		int cropH = Math.round(h * CropFrameView.FRAME_HEIGHT);
		// For a 2000 by 1500 bitmap: cropW 1600, cropH 900, and the rectangle runs from 200,300 to
		// 1800,1200. These are the same centre shares the overlay draws.
		Rect crop = new Rect((w - cropW) / 2, (h - cropH) / 2, (w - cropW) / 2 + cropW, (h - cropH) / 2 + cropH);
		// The source bitmap is not modified, so confirm can be pressed again after a failed save.
		Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
		File file = saveJpeg(cropped);
		if (file == null) {
			showToast("图片保存失败");
			// After a save failure the page stays open.
			return;
		}
		Intent intent = new Intent(this, PicSearchActivity.class);
		intent.setData(Uri.fromFile(file));
		startActivity(intent);
		// Finishing after starting the search means going back from the search skips the cropper.
		finish();
	}

	private File saveJpeg(Bitmap picture) {
		// getExternalCacheDir returns null when shared storage is unavailable; the app's internal
		// cache is the fallback.
		File dir = getExternalCacheDir();
		if (dir == null) {
			dir = getCacheDir();
		}
		// If the directory still does not exist, opening the stream below throws and the method
		// returns null.
		dir.mkdirs();
		// The name changes once a second, so two saves in the same second write the same file and
		// the later one replaces the earlier.
		String name = "CROP_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		File file = new File(dir, name);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG quality 90 on the 0 to 100 scale.
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file;
		} catch (IOException e) {
			Log.e(TAG, "failed to save " + file, e);
			return null;
		} finally {
			// The finally block runs on both paths, so the stream is closed after a successful
			// write too.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes the picture at uri (file or content), sampled down so the long side is at most
	 * MAX_SIDE; null when it cannot be read.
	 */
	private Bitmap loadBitmap(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only width and height, without allocating pixels.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				// That stream has been consumed, so the second pass opens a new one.
				in.close();
			}
			int sample = 1;
			// Halving until the long side fits: 5000 by 3000 goes 5000, then 2500, then 1250 at
			// sample 4, so about 1250 by 750 is decoded.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
				sample *= 2;
			}
			// A fresh Options object, so inJustDecodeBounds is off and pixels are decoded.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			try {
				// decodeStream returns null for data it cannot decode, and onCreate treats that
				// like a read failure.
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "failed to read " + uri, e);
			return null;
		} catch (SecurityException e) {
			Log.e(TAG, "no access to " + uri, e);
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the page that finished in onCreate before a bitmap was set.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
