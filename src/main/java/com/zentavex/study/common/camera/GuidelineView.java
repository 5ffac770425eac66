/*
 * Draws two vertical and two horizontal lines that split its own bounds into thirds, recomputed
 * from the current size on every draw.
 */
package com.zentavex.study.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照参考线：把取景框横竖各分成三等份，方便把题目摆正。
 */
public class GuidelineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GuidelineView(Context context) {
		this(context, null);
	}

	public GuidelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x99FFFFFF);
		// A stroke as wide as the display density, which is one dp.
		paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// i = 1 and 2 give the two inner lines each way: on a 900 by 600 view, x at 300 and 600
		// and y at 200 and 400.
		for (int i = 1; i < 3; i++) {
			canvas.drawLine(w * i / 3, 0, w * i / 3, h, paint);
			canvas.drawLine(0, h * i / 3, w, h * i / 3, paint);
		}
	}
}
