/*
 * Process-wide holder for image loading. The first call to getInstance builds two Volley request
 * queues, a Volley image loader with a disk cache and a memory cache, and the
 * universal-image-loader singleton with its configuration. Callers then take the loader or queue
 * they need through the getters. The application context is stored, so no activity is kept alive.
 */
package com.zentavex.study.common.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.plus.ImageCache;
import com.android.volley.cache.plus.SimpleImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageCacheManager {
	// 缓存文件夹名称
	private static final String IMAGE_CACHE_DIR = "images";
	private static final int SIZE_LIMIT = 20;


	// 单例模式
	private static ImageCacheManager instance = null;
	private ImageCache imageCache;
	private Context appContext;
	
	// Volley 加载
	private SimpleImageLoader volleyImageLoader;
	private RequestQueue requestQueue;
	private RequestQueue imageQueue;

	// universal-image-loader 加载
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private ImageCacheManager(Context context) {
		appContext = context;
		requestQueue = Volley.newRequestQueue(context);

		imageQueue = Volley.newRequestQueue(context);

		DiskLruBasedCache.ImageCacheParams params = new DiskLruBasedCache.ImageCacheParams(
				context, IMAGE_CACHE_DIR);
		// Lets the Volley memory cache use 0.25 of the app's available memory.
		params.setMemCacheSizePercent(0.25f); // 设置内存大小为此应用程序可用内存的参数

		volleyImageLoader = new SimpleImageLoader(context, params);

		imageLoader = ImageLoader.getInstance();
		// Built before buildLoaderConfig is called, because the config uses these options as the
		// default. ARGB_4444 takes 2 bytes per pixel. EXIF data is taken into account when
		// decoding.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();
		// ImageLoader.getInstance() is the library's process singleton. Because this manager is
		// built only once, init runs once.
		imageLoader.init(buildLoaderConfig(context));
	}

	private ImageLoaderConfiguration buildLoaderConfig(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(5 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(displayOptions)
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.build();
		return config;
	}

	/**
	 * Double-checked creation under the class lock keeps concurrent first calls from building two
	 * managers.
	 */
	public static ImageCacheManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageCacheManager.class) {
				if (instance == null) {
					instance = new ImageCacheManager(
							context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	// 返回Volley图片加载器
	public SimpleImageLoader getImageLoaderVolley() {
		return volleyImageLoader;
	}
	
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	// 返回简单请求队列
	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
