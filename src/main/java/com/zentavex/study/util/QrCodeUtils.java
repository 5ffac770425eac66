/*
 * Renders text into QR code bitmaps with ZXing and can stamp a logo in the centre. Each
 * createQRImage encodes the content into a BitMatrix, turns set modules into opaque black pixels
 * and all others into opaque white, and builds an ARGB_8888 bitmap from them. overlayLogo then
 * draws the logo over the middle, scaled to one fifth of the code's width. The first variant uses
 * the fixed 156 by 156 size and ZXing's default error correction; the second takes its size from
 * the caller, uses the highest error correction level with a margin of 2, and turns any exception
 * into a null result.
 */
package com.zentavex.study.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {

	// 二维码图片宽度
	private static int qrWidth = 156;
	// 二维码图片高度
	private static int qrHeight = 156;

	/**
	 * 根据支付二维码值生成二维码图片
	 *
	 * @param content
	 * @param logoBitmap
	 * @return
	 */
	public static Bitmap createQRImage(String content, Bitmap logoBitmap) {
		Bitmap bitmap = null;
		try {
			// 判断内容合法性
			if (content == null || "".equals(content) || content.length() < 1) {
				return null;
			}
			// Only the character set is set here, so error correction stays at ZXing's default.
			// Only WriterException is caught below, so other runtime exceptions still reach the
			// caller.
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
			// 生成二维矩阵,编码时指定大小
			BitMatrix matrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);

			int[] pixels = new int[qrWidth * qrHeight];
			// Pixels are filled row by row at index y * width + x, so with width 156 the module at
			// x = 3, y = 2 lands in slot 315.
			for (int y = 0; y < qrHeight; y++) {
				for (int x = 0; x < qrWidth; x++) {
					if (matrix.get(x, y)) {
						pixels[y * qrWidth + x] = 0xff000000;
					}

					else {
						pixels[y * qrWidth + x] = 0xffffffff;
					}

				}
			}
			bitmap = Bitmap.createBitmap(qrWidth, qrHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

		} catch (WriterException e) {
			e.printStackTrace();
		}
		// bitmap is still null here after a WriterException, and overlayLogo then returns null;
		// with a null logo it returns the code unchanged.
		return overlayLogo(bitmap,logoBitmap);
	}

	private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		if (qrBitmap == null) {
			return null;
		} else {
			if (logoBitmap == null) {
				return qrBitmap;
			} else {
				// These locals shadow the static size fields, so the logo is fitted to the actual
				// size of the bitmap passed in.
				int qrWidth = qrBitmap.getWidth();
				int qrHeight = qrBitmap.getHeight();
				int logoWidth = logoBitmap.getWidth();
				int logoHeight = logoBitmap.getHeight();

				if (qrWidth == 0 || qrHeight == 0) {
					return null;
				} else if (logoWidth == 0 || logoHeight == 0) {
					return qrBitmap;
				} else {
					//logo大小为二维码整体大小的1/5
					float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
					Bitmap bitmap = Bitmap
							.createBitmap(qrWidth, qrHeight,
									Bitmap.Config.ARGB_8888);
					try {
						Canvas canvas = new Canvas(bitmap);
						canvas.drawBitmap(qrBitmap, 0, 0, null);
						// Scaling around the code's centre and then drawing the logo at its
						// unscaled centred offset keeps it centred after scaling. With the numbers
						// above, offset 39 maps to 78 + (39 - 78) * 0.4 = 62.4, so the logo spans
						// 62.4 to 93.6 around the centre at 78. The integer division drops half
						// pixels for odd sizes.
						canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2 );
						canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);

						canvas.save(Canvas.ALL_SAVE_FLAG);
						canvas.restore();
					} catch (Exception e) {
						// Any failure while drawing discards the composite and yields null, not
						// the plain code.
						bitmap = null;
						e.getStackTrace();
					}
					return bitmap;
				}
			}

		}
	}

	public static Bitmap createQRImage(String content, int width, int height, Bitmap logoBitmap, String name) {
		Bitmap bitmap = null;
		try {
			// 判断内容合法性
			if (content == null || "".equals(content)) {
				return null;
			}
			Map<EncodeHintType, Object> hst = new HashMap<>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
			// Level H tolerates the most damaged or hidden modules, which matters once the logo
			// covers the centre of the code.
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hst.put(EncodeHintType.MARGIN, 2);
			// 生成二维矩阵,编码时指定大小
			BitMatrix matrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, width, height, hst);

			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}

			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			// A null logo skips overlayLogo here, though overlayLogo would return the code
			// unchanged in that case anyway.
			if(logoBitmap!=null){
				bitmap=overlayLogo(bitmap,logoBitmap);
			}

		} catch (Exception e) {
			// Any failure during encoding or bitmap creation ends with a null result, never a
			// partly built bitmap.
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
}
