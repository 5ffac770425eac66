/*
 * A ViewPager whose touch swiping can be switched on and off at runtime through one flag, which
 * both touch callbacks check; paging done from code is not gated by the flag.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	/**
	 * Defaults to true, so the pager behaves like a plain ViewPager until setScrollble(false) is
	 * called.
	 */
	private boolean scrollable = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consuming the event without passing it on keeps drags from moving pages while still
		// claiming the gesture.
		if (!scrollable)
			return true;
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves events with the children, so taps on page content still work
		// while swiping is off.
		if (!scrollable)
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	public boolean isScrollble() {
		return scrollable;
	}

	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}
}
