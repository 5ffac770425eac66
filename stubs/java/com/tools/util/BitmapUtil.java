// Stand-in for the maker's utility library (com.tools.util.BitmapUtil): saving and shrinking pictures.
package com.tools.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

	/** 保存图片，format 为 "png" 时存 PNG，否则存 JPEG */
	public static void saveBitmap(Bitmap bitmap, File file, int quality, String format) {
		if (bitmap == null || file == null) {
			return;
		}
		Bitmap.CompressFormat cf = "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(cf, quality, out);
			out.flush();
		} catch (IOException e) {
			LogUtil.d("BitmapUtil.saveBitmap failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** 把图片缩小到 maxWidth x maxHeight 以内（保持比例），存为 JPEG */
	public static void scale(File src, File dest, int maxWidth, int maxHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			LogUtil.d("BitmapUtil.scale: cannot decode " + src);
			return;
		}
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= maxWidth && opts.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
		if (bitmap == null) {
			return;
		}
		float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (ratio < 1f) {
			int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
			int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		saveBitmap(bitmap, dest, 90, "jpg");
		bitmap.recycle();
	}
}
