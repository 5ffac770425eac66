/*
 * Shows one image through a Matrix so it can be fitted, zoomed and moved. fitImage sets the base
 * transform whenever the drawable or the view size changes. toggleZoom scales around a point, and
 * clampTranslation keeps the result on screen using the fitted size times currentScale. The fields
 * are package visible and shared with the listeners created in init.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、双击放大的图片。The image is fitted into the view at scale 1; a double tap zooms to
 * MAX_SCALE at the tapped point and back. Drags are handled by TouchImageListener.
 */
public class TouchImageView extends ImageView {

	static final int NONE = 0;
	static final int DRAG = 1;
	static final float MAX_SCALE = 3f;

	Matrix matrix = new Matrix();
	/** 0 none, 1 dragging. */
	int mode = NONE;
	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();
	/** Zoom relative to the fitted size. */
	float currentScale = 1f;
	float viewWidth;
	float viewHeight;
	/** Size of the image fitted into the view, at scale 1. */
	float originalWidth;
	float originalHeight;
	GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		// The MATRIX scale type makes the view draw with setImageMatrix instead of its own
		// scaling.
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this));
		setOnTouchListener(new TouchImageListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Called by the ImageView constructor too, before the fields exist.
		if (matrix != null) {
			fitImage();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// A drawable set before layout was skipped by fitImage because the size was unknown, so it
		// is fitted here.
		fitImage();
	}

	/**
	 * Scales the image to fit the view, centred, and resets the zoom.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		int imageWidth = drawable.getIntrinsicWidth();
		int imageHeight = drawable.getIntrinsicHeight();
		// Drawables without a size report -1 and cannot be fitted.
		if (imageWidth <= 0 || imageHeight <= 0) {
			return;
		}
		// Example: a 500 x 1000 image in a 1080 x 1920 view gives min(2.16, 1.92) = 1.92, so it is
		// drawn at 960 x 1920 with a 60 px left offset.
		float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
		originalWidth = scale * imageWidth;
		originalHeight = scale * imageHeight;
		currentScale = 1f;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - originalWidth) / 2, (viewHeight - originalHeight) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Double tap: zoom in around (x, y), or back to the fitted size when zoomed.
	 */
	void toggleZoom(float x, float y) {
		// This class only ever sets currentScale to 1 or MAX_SCALE, so an exact comparison is
		// enough.
		float target = currentScale == 1f ? MAX_SCALE : 1f;
		float factor = target / currentScale;
		// postScale around (x, y) keeps the tapped image point under the finger: 3 going in, then
		// 1/3 coming back.
		matrix.postScale(factor, factor, x, y);
		currentScale = target;
		clampTranslation();
		setImageMatrix(matrix);
	}

	/**
	 * A drag only moves the image along an axis where it is larger than the view.
	 */
	float limitDragDelta(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	/**
	 * Keeps the image inside the view: centred along an axis where it is smaller, and with no gap
	 * at the edges where it is larger.
	 */
	void clampTranslation() {
		float[] values = new float[9];
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float fixX = fixTranslation(transX, viewWidth, originalWidth * currentScale);
		float fixY = fixTranslation(transY, viewHeight, originalHeight * currentScale);
		matrix.postTranslate(fixX - transX, fixY - transY);
	}

	private float fixTranslation(float trans, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return (viewSize - contentSize) / 2;
		}
		// min is the most negative offset that still fills the view. With 2880 px of content in a
		// 1080 px view it is -1800, so trans is kept between -1800 and 0.
		float min = viewSize - contentSize;
		if (trans < min) {
			return min;
		}
		if (trans > 0) {
			return 0;
		}
		return trans;
	}
}
