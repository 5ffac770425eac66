/*
 * A ScrollView that sums the horizontal and vertical finger travel of each gesture and stops
 * intercepting once horizontal travel is larger, so a horizontally scrolling child keeps the
 * touch.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向滑动距离大于纵向时不拦截触摸事件，让子视图处理横向滑动
 */
public class ScrollViewExtend extends ScrollView {
	private float totalDy, totalDx;
	private float lastX;
	private float lastY;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals restart with every new gesture.
			totalDx = 0;
			totalDy = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// Absolute steps are summed, so back-and-forth motion adds up: +10 then -10 in x adds
			// 20.
			totalDx += Math.abs(x - lastX);
			totalDy += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// On a tie, ScrollView's own interception rules decide.
			if (totalDx > totalDy) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
