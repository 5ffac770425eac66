/*
 * Builds a title bar entirely in code: a 48dp back image on the left, a centred single-line title,
 * and a horizontal row on the right that starts with a hidden text and a hidden image and can
 * grow. A screen either links an activity so the left image finishes it, or supplies its own
 * listener. The right side is filled through setRightTextView, setRightImg and the add methods,
 * which share createRightText and fillRightText so every entry looks the same.
 */
package com.zentavex.study.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;

/**
 * 页面顶部标题栏：左侧返回图标、居中标题、右侧文字和图标。
 * The child views are built in code; the left image, center text and right image carry the ids
 * titlebar_left_image, titlebar_center_text and titlebar_right_image that screens look up.
 */
public class TitleBarView extends RelativeLayout {

	private ImageView leftImage;
	private TextView centerText;
	private TextView rightText;
	private ImageView rightImage;
	/** Right-hand row; added text and image views go after the fixed ones. */
	private LinearLayout rightLayout;
	/**
	 * Set only by link; while it is null, goBack does nothing.
	 */
	private Activity activity;

	public TitleBarView(Context context) {
		super(context);
		initViews();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// A background from the layout is kept; otherwise the app's title colour is used.
		if (getBackground() == null) {
			setBackgroundResource(R.color.title_bar_bg);
		}
		// dp rounds to the nearest pixel, so at density 1.5 this is 72 px.
		setMinimumHeight(dp(48));

		leftImage = new ImageView(getContext());
		leftImage.setId(R.id.titlebar_left_image);
		leftImage.setImageDrawable(createBackArrow());
		leftImage.setScaleType(ImageView.ScaleType.CENTER);
		// A square touch area with the arrow centred in it, unscaled, because of ScaleType.CENTER.
		LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(leftImage, leftParams);

		centerText = new TextView(getContext());
		centerText.setId(R.id.titlebar_center_text);
		centerText.setTextColor(Color.WHITE);
		centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		centerText.setSingleLine(true);
		centerText.setEllipsize(TextUtils.TruncateAt.END);
		// Long titles are cut at ten ems with a trailing ellipsis; centring ignores the side
		// views, so this width is the only limit.
		centerText.setMaxEms(10);
		centerText.setGravity(Gravity.CENTER);
		LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerParams.addRule(CENTER_IN_PARENT);
		addView(centerText, centerParams);

		// Children keep insertion order: the fixed text, the fixed image, then anything added
		// later, so added views appear further right.
		rightLayout = new LinearLayout(getContext());
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(rightLayout, rightParams);

		rightText = createRightText();
		// Both fixed right views start GONE and take no space until a setter shows them.
		rightText.setVisibility(View.GONE);
		rightLayout.addView(rightText);

		rightImage = new ImageView(getContext());
		rightImage.setId(R.id.titlebar_right_image);
		rightImage.setScaleType(ImageView.ScaleType.CENTER);
		rightImage.setVisibility(View.GONE);
		rightLayout.addView(rightImage, new LinearLayout.LayoutParams(dp(48), dp(48)));
	}

	/**
	 * The left image then closes the given activity.
	 */
	public void link(Activity activity) {
		this.activity = activity;
		leftImage.setVisibility(View.VISIBLE);
		// The listener receives this bar, and any listener set earlier by setLeftImageView is
		// replaced.
		leftImage.setOnClickListener(new BackButtonClickListener(this));
	}

	/**
	 * 返回：关闭link进来的页面，没有link时不做事
	 */
	public void goBack() {
		if (activity != null) {
			activity.finish();
		}
	}

	public void setCenterText(String text) {
		centerText.setText(text);
	}

	public void setCenterText(int resId) {
		centerText.setText(resId);
	}

	/**
	 * Replaces the back behaviour of the left image with the given listener.
	 */
	public void setLeftImageView(View.OnClickListener listener) {
		leftImage.setVisibility(View.VISIBLE);
		// The linked activity stays stored, so a direct goBack call still finishes it.
		leftImage.setOnClickListener(listener);
	}

	public void disableLeftImageView() {
		leftImage.setVisibility(View.GONE);
		// The activity from link is kept here as well, so goBack still works when called directly.
		leftImage.setOnClickListener(null);
	}

	public ImageView getLeftIv() {
		return leftImage;
	}

	/**
	 * The right image starts hidden; callers show it themselves.
	 */
	public ImageView getRightIv() {
		return rightImage;
	}

	public void setRightImg(int resId) {
		rightImage.setImageResource(resId);
		rightImage.setVisibility(View.VISIBLE);
	}

	public void setRightImg(int resId, View.OnClickListener listener) {
		setRightImg(resId);
		rightImage.setOnClickListener(listener);
	}

	/**
	 * Sets the fixed right text. bgRes is a drawable id; 0 or a small number such as 1 means no
	 * background.
	 */
	public void setRightTextView(String text, int bgRes, View.OnClickListener listener) {
		fillRightText(rightText, text, bgRes, listener);
	}

	public void setRightTvText(String text) {
		rightText.setText(text);
	}

	/**
	 * 1 shows the fixed right text, any other value hides it.
	 */
	public void setRightVisibit(int visibility) {
		rightText.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Adds another text to the right row and returns it.
	 */
	public TextView addRightTextView(String text, int bgRes, View.OnClickListener listener) {
		// Each call adds a new view, so calling it twice leaves two texts in the row.
		TextView textView = createRightText();
		fillRightText(textView, text, bgRes, listener);
		rightLayout.addView(textView);
		return textView;
	}

	/**
	 * Adds another image to the right row, in call order, and returns it.
	 */
	public ImageView addRightImageView(int resId, View.OnClickListener listener) {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageResource(resId);
		imageView.setOnClickListener(listener);
		// Slightly narrower than the fixed 48dp image, with the same 48dp height.
		rightLayout.addView(imageView, new LinearLayout.LayoutParams(dp(44), dp(48)));
		return imageView;
	}

	private TextView createRightText() {
		TextView textView = new TextView(getContext());
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		textView.setPadding(dp(10), dp(4), dp(10), dp(4));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The right margin separates texts from each other and from the bar's edge.
		params.rightMargin = dp(8);
		textView.setLayoutParams(params);
		return textView;
	}

	private void fillRightText(TextView textView, String text, int bgRes, View.OnClickListener listener) {
		textView.setText(text);
		// Resource ids carry a package byte (0x7f for the app), so 0 and 1 are not drawables.
		if ((bgRes >>> 24) != 0) {
			// For example, 1 >>> 24 is 0, so no background is set and any background set earlier
			// stays; an id with a nonzero top byte is applied.
			textView.setBackgroundResource(bgRes);
		}
		textView.setOnClickListener(listener);
		// Filling always shows the text, including the fixed one that starts hidden.
		textView.setVisibility(View.VISIBLE);
	}

	/**
	 * A white "<" drawn in code, 24dp square.
	 */
	private ShapeDrawable createBackArrow() {
		Path path = new Path();
		// Coordinates are in a 24 x 24 box, which PathShape scales to the drawable's bounds, here
		// 24dp square.
		path.moveTo(15f, 4f);
		path.lineTo(7f, 12f);
		path.lineTo(15f, 20f);
		ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24f, 24f));
		arrow.getPaint().setColor(Color.WHITE);
		arrow.getPaint().setStyle(Paint.Style.STROKE);
		arrow.getPaint().setStrokeWidth(2.5f);
		arrow.getPaint().setAntiAlias(true);
		arrow.setIntrinsicWidth(dp(24));
		arrow.setIntrinsicHeight(dp(24));
		return arrow;
	}

	private int dp(int value) {
		// Adding 0.5 before truncating rounds the result: at density 1.33, 48 x 1.33 = 63.84, plus
		// 0.5 gives 64 instead of 63.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
