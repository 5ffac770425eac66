// Stand-in for the maker's widget library (com.tools.widget.ILoadingDialog): a Dialog with a spinner and a message,
// built in code.
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class ILoadingDialog extends Dialog {

	public ILoadingDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private CharSequence message;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(int resId) {
			this.message = context.getText(resId);
			return this;
		}

		public ILoadingDialog create() {
			ILoadingDialog dialog = new ILoadingDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(pad, pad, pad, pad);
			layout.addView(new ProgressBar(context));
			TextView text = new TextView(context);
			text.setId(com.zalmeto.mylib.R.id.tip_textview);
			text.setPadding(pad, 0, 0, 0);
			text.setText(message);
			layout.addView(text);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
