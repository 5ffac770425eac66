// Stand-in for com.android.volley.ui.NetworkImageView of the Volley fork, written for this project.
package com.android.volley.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView; the project only declares a field of this type.
 */
public class NetworkImageView extends ImageView {

	/**
	 * Loads nothing, unlike Volley's NetworkImageView, which fetches images through setImageUrl.
	 */
	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
