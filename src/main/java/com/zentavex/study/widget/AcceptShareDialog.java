/*
 * Builds a share dialog in code as a vertical list: a grey title line, then three tappable rows.
 * Each row is a TextView with its own AcceptShareClickListener and share code. The constructor
 * builds the views right away, so the dialog can be shown as soon as it is created. The host
 * AskDetailActivity is kept so that the listeners can call back into it.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.student.AskDetailActivity;

/**
 * 采纳答案后的分享框：QQ好友、QQ空间或取消。
 */
public class AcceptShareDialog extends Dialog {

	final AskDetailActivity activity;

	public AcceptShareDialog(AskDetailActivity activity) {
		super(activity, R.style.my_dialog);
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// 260 dp minimum width, which is 780 px at density 3.0, so the short rows don't shrink the
		// dialog.
		layout.setMinimumWidth((int) (260 * density));

		TextView title = createItem("采纳成功，分享给好友", density);
		title.setTextColor(Color.GRAY);
		layout.addView(title);
		// 1 QQ好友, 2 QQ空间, 0 只关闭
		layout.addView(createButton("QQ好友", 1, density));
		layout.addView(createButton("QQ空间", 2, density));
		// The cancel label comes from the library's resources, not from the app's own.
		layout.addView(createButton(activity.getString(com.zalmeto.mylib.R.string.cancel), 0, density));
		setContentView(layout);
		// Touching outside closes the dialog without any share, the same result as the cancel row.
		setCanceledOnTouchOutside(true);
	}

	private TextView createButton(String text, int shareWay, float density) {
		TextView button = createItem(text, density);
		button.setOnClickListener(new AcceptShareClickListener(this, shareWay));
		return button;
	}

	private TextView createItem(String text, float density) {
		TextView item = new TextView(activity);
		item.setText(text);
		item.setTextColor(Color.BLACK);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setGravity(Gravity.CENTER);
		int padding = (int) (14 * density);
		item.setPadding(padding, padding, padding, padding);
		return item;
	}
}
