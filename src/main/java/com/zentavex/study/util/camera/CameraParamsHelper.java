/*
 * Chooses camera preview and picture sizes by aspect ratio, and logs the parameters the camera
 * supports. Both public getters share one rule in getPropSize. It sorts a copy of the sizes by
 * width and takes the first that is wide enough and whose ratio is within tolerance of the given
 * rate; if none qualifies, it falls back to the closest ratio. It is a lazily created singleton
 * that holds no state.
 */
package com.zentavex.study.util.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机参数：按屏幕比例挑选预览和拍照尺寸，并在日志里列出支持的参数。
 */
public class CameraParamsHelper {

	private static final String TAG = "CameraParamsHelper";
	/** Two rates closer than this count as the same shape. */
	private static final float RATE_TOLERANCE = 0.03f;
	private static CameraParamsHelper instance;

	private CameraParamsHelper() {
	}

	public static synchronized CameraParamsHelper getInstance() {
		if (instance == null) {
			instance = new CameraParamsHelper();
		}
		return instance;
	}

	public Camera.Size getPropPictureSize(List<Camera.Size> sizes, float rate, int minWidth) {
		return getPropSize(sizes, rate, minWidth);
	}

	public Camera.Size getPropPreviewSize(List<Camera.Size> sizes, float rate, int minWidth) {
		return getPropSize(sizes, rate, minWidth);
	}

	/**
	 * The smallest size at least minWidth wide whose width/height matches rate; without one, the
	 * size whose rate is closest (the larger of equals). Camera sizes are landscape, so width is
	 * the long side.
	 */
	private Camera.Size getPropSize(List<Camera.Size> sizes, float rate, int minWidth) {
		// Sorts a copy so that the caller's list keeps its order.
		List<Camera.Size> sorted = new ArrayList<Camera.Size>(sizes);
		Collections.sort(sorted, new SizeComparator());
		for (Camera.Size size : sorted) {
			// Because the list runs from narrow to wide, the first match is the smallest
			// qualifying size. For rate 1.78 and minWidth 800, 640x360 is too narrow, and 1280x720
			// (1.778) is returned.
			if (size.width >= minWidth && equalRate(size, rate)) {
				Log.i(TAG, "chosen size: " + size.width + "x" + size.height);
				return size;
			}
		}
		// get(0) throws on an empty list, so callers must pass at least one size.
		Camera.Size best = sorted.get(0);
		for (Camera.Size size : sorted) {
			// A fallback example for rate 1.78: 1.333 is off by 0.447 and 1.5 is off by 0.28, so a
			// 1.5 size wins.
			if (Math.abs(rateOf(size) - rate) <= Math.abs(rateOf(best) - rate)) {
				best = size;
			}
		}
		Log.i(TAG, "no size of rate " + rate + ", closest: " + best.width + "x" + best.height);
		return best;
	}

	private boolean equalRate(Camera.Size size, float rate) {
		// With rate 1.78, any ratio from 1.75 to 1.81 counts as a match.
		return Math.abs(rateOf(size) - rate) <= RATE_TOLERANCE;
	}

	private float rateOf(Camera.Size size) {
		return (float) size.width / size.height;
	}

	public void printSupportPictureSize(Camera.Parameters params) {
		for (Camera.Size size : params.getSupportedPictureSizes()) {
			Log.i(TAG, "pictureSize: " + size.width + "x" + size.height);
		}
	}

	public void printSupportPreviewSize(Camera.Parameters params) {
		for (Camera.Size size : params.getSupportedPreviewSizes()) {
			Log.i(TAG, "previewSize: " + size.width + "x" + size.height);
		}
	}

	public void printSupportFocusMode(Camera.Parameters params) {
		for (String mode : params.getSupportedFocusModes()) {
			Log.i(TAG, "focusMode: " + mode);
		}
	}

	/**
	 * 按宽度从小到大
	 */
	private static class SizeComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size a, Camera.Size b) {
			// Sizes of equal width are ordered by height.
			return a.width == b.width ? a.height - b.height : a.width - b.width;
		}
	}
}
