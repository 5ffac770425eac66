// Stand-in for com.android.volley.cache.plus.SimpleImageLoader of the Volley fork, written for this project.
package com.android.volley.cache.plus;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.toolbox.Volley;

/**
 * ImageLoader with its own RequestQueue and an in-memory LRU cache of the size in the params.
 */
public class SimpleImageLoader extends ImageLoader {

	public SimpleImageLoader(Context context, DiskLruBasedCache.ImageCacheParams params) {
		super(Volley.newRequestQueue(context), new MemoryCache(params.getMemCacheSize()));
	}

	private static final class MemoryCache implements ImageCache {
		private final LruCache<String, Bitmap> lru;

		MemoryCache(int sizeKb) {
			lru = new LruCache<String, Bitmap>(Math.max(1, sizeKb)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return Math.max(1, bitmap.getByteCount() / 1024);
				}
			};
		}

		@Override
		public Bitmap getBitmap(String url) {
			return lru.get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			lru.put(url, bitmap);
		}
	}
}
