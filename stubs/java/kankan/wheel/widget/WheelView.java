// Stand-in for android-wheel's WheelView: a small wheel drawn in code. It shows the current item of its adapter with
// its neighbours; a vertical drag moves the selection by whole items; listeners hear every change.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayTextWheelAdapter;

/**
 * 滚轮
 */
public class WheelView extends View {
	private ArrayTextWheelAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Drawable centerDrawable;
	private int[] shadowColors;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0xFF333333);
	}

	public void setViewAdapter(ArrayTextWheelAdapter<?> adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public ArrayTextWheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	/** 重设数据并选中 index */
	public void refreshWheelDatasAndIndex(String[] items, int index) {
		setViewAdapter(new ArrayTextWheelAdapter<String>(getContext(), items));
		setCurrentItem(index);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 选中 index；超出范围时不变 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			CharSequence text = adapter.getItemText(i);
			if (text != null) {
				maxWidth = Math.max(maxWidth, textPaint.measureText(text.toString()));
			}
		}
		int width = (int) maxWidth + getItemHeight() + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		float x = getWidth() / 2f;
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		int half = visibleItems / 2;
		for (int i = -half; i <= half; i++) {
			CharSequence text = adapter == null ? null : adapter.getItemText(currentItem + i);
			if (text != null) {
				textPaint.setAlpha(i == 0 ? 255 : 128);
				canvas.drawText(text.toString(), x, centerY + i * itemHeight + baseline, textPaint);
			}
		}
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
			centerDrawable.draw(canvas);
		}
		if (shadowColors != null) {
			int shadowHeight = itemHeight * half;
			GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
			top.setBounds(0, 0, getWidth(), shadowHeight);
			top.draw(canvas);
			GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
			bottom.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
			bottom.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		// In this stub the selection changes once, when the finger lifts. android-wheel instead
		// scrolls as the finger moves, flings, and tells the changing listeners of each item it
		// passes.
		case MotionEvent.ACTION_UP:
			int steps = Math.round((downY - event.getY()) / getItemHeight());
			if (steps != 0) {
				int count = getItemsCount();
				setCurrentItem(Math.max(0, Math.min(count - 1, currentItem + steps)));
			} else {
				performClick();
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
