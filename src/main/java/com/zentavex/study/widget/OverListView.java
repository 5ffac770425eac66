/*
 * A ListView that caps vertical over-scroll at a fixed 100 dp, converted to pixels in the
 * constructors using the screen density. overScrollBy passes that value in place of the maximum
 * the list asks for, and leaves horizontal over-scroll unchanged.
 */
package com.zentavex.study.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OverListView extends ListView {

	/** 上下文对象 */
	private Context context;
	/** 垂直方向最大过度滑动距离（像素），对应100dp */
	private int overScrollDistance;

	/** 过度滑动的距离dp * */
	private static final int OVER_SCROLL_DISTANCE_DP = 100;

	public OverListView(Context context) {
		super(context);
		this.context = context;
		initOverScrollDistance();
	}

	public OverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initOverScrollDistance();
	}

	public OverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initOverScrollDistance();
	}

	/**
	 * 初始化过度滑动的距离
	 */
	private void initOverScrollDistance() {
		float santiy = this.context.getResources().getDisplayMetrics().density;

		// Density 2.0 gives 200 px; the cast truncates, so density 1.33 gives 133 px.
		overScrollDistance = (int) (santiy * OVER_SCROLL_DISTANCE_DP);

	}

	/**
	 * 使用固定的垂直过度滑动距离替换传入的maxOverScrollY
	 */
	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// Only maxOverScrollY is replaced; whether over-scroll happens at all still depends on the
		// list's over-scroll mode.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, overScrollDistance,
				isTouchEvent);
	}
}
