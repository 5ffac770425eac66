/*
 * Pages horizontally through an Adapter while keeping at most three children, the current item and
 * its neighbours, laid side by side one width apart and shown by scrolling this view. Drags and
 * timer ticks call snapToChild, which animates with a Scroller. When the animation ends, switchTo
 * moves currentPosition and loadViews rebuilds the children and scrolls back to the current one,
 * so the scroll never exceeds two widths. ViewFlowHandler delivers both the timer ticks and the
 * end-of-snap fallback.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 横向滑动的广告栏：一次显示适配器的一项，可手动左右滑，也可定时自动翻到下一项。
 * Only the shown item and its two neighbours are built as children, side by side; after a switch
 * they are built again around the new position.
 */
public class ViewFlow extends ViewGroup {

	/**
	 * Told which item is shown after every switch.
	 */
	public interface ScrollListener {
		void onSwitched(View view, int position);
	}

	private static final int SNAP_MS = 300;
	private Adapter adapter;
	/** Adapter position of the shown item. */
	private int currentPosition;
	/** Index of the shown item among the children. */
	private int currentChild;
	/** Child being scrolled to, -1 when no snap runs. */
	private int pendingChild = -1;
	/** 实际图片张数, the number of dots the indicator draws. */
	private int sideBuffer = 1;
	private int timeSpan = 3000;
	private boolean autoFlow;
	private ViewFlowListener indicator;
	private Scroller scroller;
	private int touchSlop;
	private float lastMotionX;
	/**
	 * True from the move past touch slop until the finger lifts; while it is set, timer switches
	 * and layout scrolls are blocked.
	 */
	private boolean dragging;
	private Handler flowHandler = new ViewFlowHandler(this);

	public ViewFlow(Context context) {
		super(context);
		init(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		currentPosition = 0;
		loadViews();
	}

	public void setSelection(int position) {
		currentPosition = position;
		loadViews();
	}

	public void setFlowIndicator(ViewFlowListener indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
		notifySwitched();
	}

	/**
	 * 设置缓存图片张数: the real number of items behind an endless adapter.
	 */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		if (indicator != null) {
			notifySwitched();
		}
	}

	int getViewsCount() {
		return sideBuffer;
	}

	/**
	 * Time in ms between automatic switches.
	 */
	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing the pending tick first keeps only one, so repeated calls restart the timer
		// instead of multiplying it.
		flowHandler.removeMessages(ViewFlowHandler.NEXT);
		flowHandler.sendEmptyMessageDelayed(ViewFlowHandler.NEXT, timeSpan);
	}

	public void stopAutoFlowTimer() {
		autoFlow = false;
		flowHandler.removeMessages(ViewFlowHandler.NEXT);
	}

	/**
	 * Timer tick: finishes a snap still running, moves on one item and waits for the next tick.
	 */
	void flowNext() {
		if (!autoFlow) {
			return;
		}
		finishSnap();
		// At the last item there is no right neighbour, so the tick passes without a switch; a
		// tick during a drag also passes without one.
		if (!dragging && currentChild + 1 < getChildCount()) {
			snapToChild(currentChild + 1);
		}
		flowHandler.sendEmptyMessageDelayed(ViewFlowHandler.NEXT, timeSpan);
	}

	private void loadViews() {
		removeAllViews();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
		// Example: with count 5, position 3 builds items 2, 3 and 4 with currentChild 1, and
		// position 0 builds 0 and 1 with currentChild 0.
		int first = Math.max(0, currentPosition - 1);
		int last = Math.min(count - 1, currentPosition + 1);
		for (int position = first; position <= last; position++) {
			addView(adapter.getView(position, null, this));
		}
		currentChild = currentPosition - first;
		// Before layout the width is 0, so this scroll is 0 and onLayout scrolls again.
		scrollTo(currentChild * getWidth(), 0);
		notifySwitched();
	}

	private void switchTo(int child) {
		pendingChild = -1;
		// Moving one child to the right moves on one item: going from currentChild 1 to child 2
		// adds 1 to the position.
		currentPosition += child - currentChild;
		loadViews();
	}

	private void notifySwitched() {
		if (indicator != null) {
			indicator.onSwitched(getChildAt(currentChild), currentPosition);
		}
	}

	private void snapToChild(int child) {
		if (getWidth() == 0) {
			// Not laid out yet: nothing to animate.
			switchTo(child);
			return;
		}
		pendingChild = child;
		// The distance runs from the current scroll, which may be mid-drag, to that child's left
		// edge.
		int dx = child * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_MS);
		invalidate();
		// Drawing normally ends the snap; this ends it too when no frame is drawn.
		flowHandler.removeMessages(ViewFlowHandler.FINISH_SNAP);
		flowHandler.sendEmptyMessageDelayed(ViewFlowHandler.FINISH_SNAP, SNAP_MS + 50);
	}

	/**
	 * Jumps to the end of a snap still running.
	 */
	void finishSnap() {
		if (pendingChild != -1) {
			// Stops the animation at once and applies its result, so a new snap or drag starts
			// from rebuilt children.
			scroller.abortAnimation();
			switchTo(pendingChild);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (pendingChild != -1) {
			// Once the animation is over, the children are rebuilt around the new item, which also
			// resets pendingChild.
			switchTo(pendingChild);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null) {
			indicator.onScrolled(l, t, oldl, oldt);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
		}
		// Skipped while a snap animates or a finger drags, since the view would otherwise jump
		// mid-gesture.
		if (pendingChild == -1 && !dragging) {
			scrollTo(currentChild * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				startDrag(ev.getX());
			}
			break;
		default:
			break;
		}
		// Taps reach the children until the finger moves past touch slop; from then on this view
		// takes the events.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				startDrag(ev.getX());
			}
			if (dragging) {
				int maxScroll = (getChildCount() - 1) * getWidth();
				int x = getScrollX() + (int) (lastMotionX - ev.getX());
				// Scrolling is kept between the first and last child; a finger moving left
				// increases scrollX.
				scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
				lastMotionX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// A drag over a third of the width moves to the neighbour, a shorter one snaps back.
				int offset = getScrollX() - currentChild * getWidth();
				int target = currentChild;
				// Example: a width of 900 gives a threshold of 300, so dragging 350 px to the left
				// goes to the next item.
				if (offset > getWidth() / 3 && currentChild + 1 < getChildCount()) {
					target = currentChild + 1;
				} else if (offset < -getWidth() / 3 && currentChild > 0) {
					target = currentChild - 1;
				}
				snapToChild(target);
				if (autoFlow) {
					// Restarting the timer gives a full period after a manual swipe before the
					// next automatic switch.
					startAutoFlowTimer();
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void startDrag(float x) {
		dragging = true;
		lastMotionX = x;
		// A snap still running is completed first, so the drag starts from settled children.
		finishSnap();
		if (getParent() != null) {
			// Stops parents such as scrolling lists from taking over the horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}
}
