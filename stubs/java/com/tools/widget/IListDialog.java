// Stand-in for the maker's widget library (com.tools.widget.IListDialog): a Dialog with a title, a list of items
// and a cancel button, built in code.
package com.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表选择对话框
 */
public class IListDialog extends Dialog {

	/** 列表项点击 */
	public interface OnItemClickListener {
		void onItemClick(Dialog dialog, AdapterView<?> parent, View view, int position, long id);
	}

	public IListDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String[] items;
		private OnItemClickListener itemListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setItems(String[] items, OnItemClickListener listener) {
			this.items = items;
			this.itemListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(textId), listener);
		}

		public IListDialog create() {
			final IListDialog dialog = new IListDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setId(com.zalmeto.mylib.R.id.dialog_list_title);
				int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
				titleView.setPadding(pad, pad, pad, pad);
				titleView.setText(title);
				layout.addView(titleView);
			}
			ListView listView = new ListView(context);
			listView.setId(com.zalmeto.mylib.R.id.dialog_listview);
			listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
					items == null ? new String[0] : items));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (itemListener != null) {
						itemListener.onItemClick(dialog, parent, view, position, id);
					}
				}
			});
			layout.addView(listView);
			if (negativeText != null) {
				Button cancel = new Button(context);
				cancel.setId(com.zalmeto.mylib.R.id.dialog_list_cancel);
				cancel.setText(negativeText);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (negativeListener != null) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						} else {
							dialog.dismiss();
						}
					}
				});
				layout.addView(cancel);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
