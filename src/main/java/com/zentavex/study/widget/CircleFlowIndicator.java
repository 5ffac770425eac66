/*
 * Draws one dot per page of an attached ViewFlow and highlights the current page. setViewFlow asks
 * for a new measure as well as a redraw, because the width depends on the page count. onSwitched
 * records the new position and redraws. onMeasure sizes the view to the page count times the
 * spacing plus padding, and onDraw centres the row of dots inside whatever width it is given.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告栏下方的圆点：每张图一个点，当前一张为实心白点。
 */
public class CircleFlowIndicator extends View implements ViewFlowListener {

	private ViewFlow viewFlow;
	private int currentPosition;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// 3.5 dp radius and 12 dp from one dot centre to the next, both converted to pixels once.
		radius = 3.5f * density;
		spacing = 12 * density;
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		invalidate();
	}

	/**
	 * The dots move on a switch, not while dragging.
	 */
	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {
	}

	private int getCount() {
		return viewFlow != null ? viewFlow.getViewsCount() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getCount() * spacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		// resolveSize respects an exact or capped size from the parent and uses the computed size
		// otherwise.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count <= 0) {
			return;
		}
		// The modulo keeps the highlight within range when a position is greater than or equal to
		// the count.
		int active = currentPosition % count;
		// Centres the row. With a width of 300 px, three dots and 36 px spacing, the first centre
		// is at (300 - 108) / 2 + 18 = 114.
		float left = (getWidth() - count * spacing) / 2 + spacing / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// The current dot is white; the rest use a different fixed colour.
			paint.setColor(i == active ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(left + i * spacing, cy, radius, paint);
		}
	}
}
