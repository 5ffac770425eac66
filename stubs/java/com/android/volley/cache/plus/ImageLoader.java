// Stand-in for com.android.volley.cache.plus.ImageLoader of the Volley fork, written for this project.
package com.android.volley.cache.plus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images over HTTP through a RequestQueue, keeps them in an ImageCache and sets them on
 * ImageViews on the main thread. Call get() from the main thread.
 */
public class ImageLoader {

	/** One get() call: the bitmap once it is loaded, null before. */
	public static class ImageContainer {
		private Bitmap bitmap;

		ImageContainer(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}
	}

	private final RequestQueue queue;
	private final ImageCache cache;
	// 每个 ImageView 最后请求的 url，复用的列表项只显示最后一次请求的图片
	private final Map<ImageView, String> wantedUrls = new WeakHashMap<ImageView, String>();

	public ImageLoader(RequestQueue queue, ImageCache cache) {
		this.queue = queue;
		this.cache = cache;
	}

	/**
	 * A cached bitmap is set at once; otherwise it is fetched and set when it arrives, unless the
	 * view has been asked for another url meanwhile. A failure leaves the view as it is.
	 */
	public ImageContainer get(final String url, final ImageView imageView) {
		// Volley's ImageLoader throws when called off the main thread and shares one request among
		// calls for the same url; this stub checks no thread and sends a request for every miss.
		wantedUrls.put(imageView, url);
		Bitmap cached = url == null ? null : cache.getBitmap(url);
		final ImageContainer container = new ImageContainer(cached);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return container;
		}
		if (url == null || url.length() == 0) {
			return container;
		}
		queue.add(new BitmapRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				cache.putBitmap(url, bitmap);
				container.bitmap = bitmap;
				if (url.equals(wantedUrls.get(imageView))) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}));
		return container;
	}

	private static final class BitmapRequest extends Request<Bitmap> {
		private final Response.Listener<Bitmap> listener;

		BitmapRequest(String url, Response.Listener<Bitmap> listener) {
			super(Method.GET, url, null);
			this.listener = listener;
		}

		@Override
		protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
			if (bitmap == null) {
				return Response.error(new VolleyError("not an image: " + getUrl()));
			}
			return Response.success(bitmap);
		}

		@Override
		protected void deliverResponse(Bitmap response) {
			listener.onResponse(response);
		}
	}
}
