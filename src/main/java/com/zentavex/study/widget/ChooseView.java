/*
 * Inflates a picker panel holding cancel and confirm buttons, an optional time label and a
 * container to which wheel views are appended. Callers add wheels with addWheel or
 * addOrUpdateWheel, and each wheel is also kept in the wheels list. The order of that list defines
 * both getChild indices and the order of getValues. The nested abstract listeners adapt wheel and
 * click callbacks: they walk up from the event's view with of() to the enclosing ChooseView and
 * pass on the current texts of all wheels, so implementers need no reference to the picker.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayTextWheelAdapter;

/**
 * 滚轮选择视图
 */
public class ChooseView extends LinearLayout {
	/** 滚轮容器 */
	private LinearLayout wheelContainer;
	/** 取消按钮 */
	private TextView cancelButton;
	/** 确认按钮 */
	private TextView sureButton;
	/** 设置时间布局 */
	private LinearLayout settingTimeLayout;
	/** 设置时间文本 */
	private TextView settingTimeText;
	/** 滚轮对象集合 */
	private List<WheelView> wheels = new ArrayList<WheelView>();

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param attrs
	 *            参数对象
	 */
	public ChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 */
	public ChooseView(Context context) {
		super(context);
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The layout is inflated into this view itself, so the lookups below find its children;
		// the casts assume those ids are a LinearLayout and TextViews.
		inflate(getContext(), R.layout.choose_popup, this);
		wheelContainer = (LinearLayout) findViewById(R.id.wheel_content);
		cancelButton = (TextView) findViewById(R.id.cancel);
		sureButton = (TextView) findViewById(R.id.sure);
		settingTimeLayout = (LinearLayout) findViewById(R.id.setting_time_layout);
		settingTimeText = (TextView) findViewById(R.id.setting_time_tv);
	}

	/**
	 * 设置时间
	 * 
	 * @param text
	 *            设置的文本
	 */
	public void setTime(String text) {
		// The time row is only ever made visible; nothing in this class hides it again.
		settingTimeLayout.setVisibility(View.VISIBLE);
		settingTimeText.setText(text);
	}

	/**
	 * 添加滚轮
	 * 
	 * @param items
	 *            滚轮显示的数据集合
	 * @param index
	 *            滚轮默认选择的索引（-1则认为取中）
	 * @param listener
	 *            滚轮改变监听器
	 * @return 添加的滚轮对象
	 */
	public WheelView addWheel(String[] items, int index, OnWheelChangedListener listener) {
		WheelView wheelView = new WheelView(getContext());
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFF, 0x00000000, 0xFFFFFF);
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(new ArrayTextWheelAdapter<String>(getContext(), items));
		// Any index of -1 or below selects the middle item: 7 items give (7-1)/2 = 3, and 6 items
		// give 2.
		if (index > -1) {
			wheelView.setCurrentItem(index);
		} else {
			wheelView.setCurrentItem((items.length - 1) / 2);
		}
		// A null listener is allowed and is simply not registered.
		if (listener != null) {
			wheelView.addChangingListener(listener);
		}
		// The wheel is added both to the container for display and to wheels, so getChild and
		// getValues can find it by position.
		wheelContainer.addView(wheelView);
		wheels.add(wheelView);
		return wheelView;
	}

	/**
	 * 添加或更新滚轮（存在对应索引的滚轮就更新，否则就继续添加）
	 * 
	 * @param index
	 *            滚轮索引
	 * @param items
	 *            滚轮显示的数据集合
	 * @param currentIndex
	 *            当前的选择索引
	 * @param listener
	 *            滚轮改变监听器
	 * @return 操作的滚轮对象
	 */
	public WheelView addOrUpdateWheel(int index, String[] items, int currentIndex, OnWheelChangedListener listener) {
		WheelView oldWheelView = getChild(index);
		if (oldWheelView == null) {
			oldWheelView = addWheel(items, currentIndex, listener);
		} else {
			// On update the items are replaced and the selection resets to the first item.
			// currentIndex and listener are used only when a new wheel is created, and an index
			// past the end appends at the next free position.
			oldWheelView.setViewAdapter(new ArrayTextWheelAdapter<String>(getContext(), items));
			oldWheelView.setCurrentItem(0);
		}

		return oldWheelView;
	}

	/**
	 * 获取滚轮对象
	 * 
	 * @param index
	 *            那个滚轮对象
	 * @return 对应滚轮对象
	 */
	public WheelView getChild(int index) {
		// Returns null for any index past the last wheel, which is how addOrUpdateWheel decides to
		// append.
		return index > wheels.size() - 1 ? null : wheels.get(index);
	}

	/**
	 * 各滚轮当前选中的文字，按添加顺序
	 */
	public List<String> getValues() {
		List<String> values = new ArrayList<String>();
		// Each entry is the text at the wheel's current item, or null when the wheel has no
		// adapter or the adapter gives no text.
		for (WheelView wheel : wheels) {
			CharSequence text = wheel.getViewAdapter() == null ? null
					: wheel.getViewAdapter().getItemText(wheel.getCurrentItem());
			values.add(text == null ? null : text.toString());
		}
		return values;
	}

	/** 所在的 ChooseView（滚轮和按钮都在它里面） */
	static ChooseView of(View view) {
		// Follows parent links from the given view until a ChooseView is reached, so the view must
		// sit somewhere inside one.
		while (!(view instanceof ChooseView)) {
			view = (View) view.getParent();
		}
		return (ChooseView) view;
	}

	/** 滚轮改变时收到所有滚轮的当前值 */
	public static abstract class OnChooseChangeListener implements OnWheelChangedListener {
		public abstract void OnChooseChange(List<String> values);

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Fires on every wheel change and reports the texts of all wheels, not just the
			// changed one.
			OnChooseChange(of(wheel).getValues());
		}
	}

	/** 滚轮改变时收到新的索引 */
	public static abstract class OnWheelSelectedListener implements OnWheelChangedListener {
		public abstract void onSelected(int position);

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only the new index is passed on; the wheel and the old value are dropped.
			onSelected(newValue);
		}
	}

	/** 确定：收到所有滚轮的当前值 */
	public static abstract class OnPositiveListener implements OnClickListener {
		public abstract void OnPositivePressed(List<String> values);

		@Override
		public void onClick(View v) {
			// of() resolves the enclosing picker from the clicked button, so all current wheel
			// texts are delivered at confirm time.
			OnPositivePressed(of(v).getValues());
		}
	}

	/** 取消 */
	public static abstract class OnNegativeListener implements OnClickListener {
		public abstract void OnNegativePressed();

		@Override
		public void onClick(View v) {
			OnNegativePressed();
		}
	}

	/**
	 * 设置确定按钮点击事件
	 * 
	 * @param positiveListener
	 *            确定按钮点击事件
	 */
	public void setPositiveListener(OnClickListener positiveListener) {
		// Null is ignored, so a listener set earlier stays in place.
		if (positiveListener != null) {
			sureButton.setOnClickListener(positiveListener);
		}
	}

	/**
	 * 设置取消按钮点击事件
	 * 
	 * @param negativeListener
	 *            取消按钮点击事件
	 */
	public void setNegativeListener(OnClickListener negativeListener) {
		if (negativeListener != null) {
			// Follows the same null rule as the confirm button.
			cancelButton.setOnClickListener(negativeListener);
		}
	}
}
