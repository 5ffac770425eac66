// Stand-in for the maker's widget library (com.tools.widget.XCRoundImageViewByXfermode): a plain ImageView
// that keeps its shape settings.
package com.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（替身：普通 ImageView，只保存形状参数）
 */
public class XCRoundImageViewByXfermode extends ImageView {
	private int type;
	private int roundBorderRadius;

	public XCRoundImageViewByXfermode(Context context) {
		super(context);
	}

	public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XCRoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRoundBorderRadius(int radius) {
		this.roundBorderRadius = radius;
	}
}
