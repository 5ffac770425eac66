// Stand-in for com.android.volley.toolbox.ImageLoader of the Volley fork, written for this project.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;

/**
 * Only the listener factory the project calls.
 */
public class ImageLoader {

	/**
	 * Its onResponse takes a bare Bitmap, unlike Volley's ImageListener, which gets an
	 * ImageContainer and an isImmediate flag.
	 */
	public interface ImageListener extends Response.ErrorListener {
		/** null means the image is still loading */
		void onResponse(Bitmap bitmap);
	}

	private ImageLoader() {
	}

	/**
	 * A listener that shows the bitmap, the default image while there is none, and the error
	 * image on failure. A resource id of 0 leaves the view as it is.
	 */
	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
			final int errorImageResId) {
		return new ImageListener() {
			@Override
			public void onResponse(Bitmap bitmap) {
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}
		};
	}
}
