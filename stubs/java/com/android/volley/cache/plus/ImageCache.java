// Stand-in for com.android.volley.cache.plus.ImageCache of the Volley fork, written for this project.
package com.android.volley.cache.plus;

import android.graphics.Bitmap;

/**
 * Bitmaps by url, used by ImageLoader.
 */
public interface ImageCache {

	Bitmap getBitmap(String url);

	void putBitmap(String url, Bitmap bitmap);
}
