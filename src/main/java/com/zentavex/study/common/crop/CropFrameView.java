/*
 * Recomputes the frame on every draw from its own size and the picture size given at construction,
 * so it follows layout changes. confirmCrop uses the same two share constants, which keeps the
 * drawn frame and the cropped pixels in agreement.
 */
package com.zentavex.study.common.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Overlay of the cropper: darkens the picture outside the centre frame and outlines the frame.
 * It repeats the FIT_CENTER placement of the picture to know where the picture is.
 */
class CropFrameView extends View {

	/** Frame size as a share of the picture's width and height. */
	static final float FRAME_WIDTH = 0.8f;
	static final float FRAME_HEIGHT = 0.6f;
	private final int picWidth;
	private final int picHeight;
	private final Paint shadePaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();

	CropFrameView(Context context, int picWidth, int picHeight) {
		super(context);
		this.picWidth = picWidth;
		this.picHeight = picHeight;
		shadePaint.setColor(0x99000000);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// This is the scale FIT_CENTER uses: the smaller ratio lets the whole picture fit. A 1080
		// by 1600 view and a 2000 by 1500 picture give min(0.54, 1.07) = 0.54.
		float scale = Math.min(w / picWidth, h / picHeight);
		float frameW = picWidth * scale * FRAME_WIDTH;
		float frameH = picHeight * scale * FRAME_HEIGHT;
		// In that example the frame is 864 by 486, from 108,557 to 972,1043. Centring the frame in
		// the view also centres it on the picture, because FIT_CENTER centres the picture.
		frame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
		// Four bands that do not overlap: above, below, then left and right between top and
		// bottom, so no area is shaded twice.
		canvas.drawRect(0, 0, w, frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, w, h, shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
		canvas.drawRect(frame, borderPaint);
	}
}
