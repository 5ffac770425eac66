// Stand-in for com.android.volley.cache.DiskLruBasedCache of the Volley fork, written for this project.
package com.android.volley.cache;

import android.content.Context;

/**
 * No disk cache in this stand-in; only the parameters class that SimpleImageLoader reads.
 */
public class DiskLruBasedCache {

	private DiskLruBasedCache() {
	}

	/**
	 * Memory cache size for images, in kilobytes; 5 MB unless set from a share of the
	 * memory the app may use. uniqueName (the disk folder) is not used: nothing goes to disk.
	 */
	public static class ImageCacheParams {
		private int memCacheSize = 5 * 1024;

		public ImageCacheParams(Context context, String uniqueName) {
		}

		/** percent 取 0.01 到 0.8 */
		public void setMemCacheSizePercent(float percent) {
			if (percent < 0.01f || percent > 0.8f) {
				throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8");
			}
			memCacheSize = Math.min(Integer.MAX_VALUE,
					Math.round(percent * Runtime.getRuntime().maxMemory() / 1024));
		}

		public int getMemCacheSize() {
			return memCacheSize;
		}
	}
}
