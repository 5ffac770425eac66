/*
 * Draws an on/off toggle: a rounded track in one of two colours with a white knob at the matching
 * end. Both constructors install SwitchClickListener for clicks, and onToggled then reports the
 * state to the listener.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点一下切换开关并通知监听器；setChecked 只改显示，不通知。
 */
public class SwitchView extends View {

	public interface CheckedChangeListener {
		void onCheckedChanged(View view, boolean isChecked);
	}

	/**
	 * Read by onDraw and onToggled, and package visible so other code in this package can change
	 * it.
	 */
	boolean checked;
	private CheckedChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchView(Context context) {
		super(context);
		setOnClickListener(new SwitchClickListener(this));
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new SwitchClickListener(this));
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setOnCheckedChangeListener(CheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Called by the click listener after the state flipped.
	 */
	void onToggled() {
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
	}

	/**
	 * wrap_content gives 50 x 30 dp.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize uses the wanted size for wrap_content, the smaller of it and the limit for
		// at-most, and the given size for exact.
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		// 轨道：开为绿色，关为灰色
		paint.setColor(checked ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		track.set(0, 0, w, h);
		canvas.drawRoundRect(track, radius, radius, paint);
		// 圆钮：开在右，关在左
		paint.setColor(Color.WHITE);
		// At wrap_content and density 2 the view is 100 x 60 px. That gives radius 30, a knob
		// centre at 70 when on or 30 when off, and a knob radius of 28.
		float cx = checked ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
