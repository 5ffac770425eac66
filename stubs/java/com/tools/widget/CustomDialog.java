// Stand-in for the maker's widget library (com.tools.widget.CustomDialog): a title-less Dialog showing the given view.
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 自定义内容对话框
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (contentView != null) {
				dialog.setContentView(contentView);
			}
			return dialog;
		}
	}
}
