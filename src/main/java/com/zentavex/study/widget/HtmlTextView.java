/*
 * A TextView that converts an HTML string into styled text on a background thread and shows the
 * result when parsing is done. Both setText overloads store an image getter in a field, then
 * either start an HtmlAsyncTask or, when cachedSpanned is set, show that directly. The task reads
 * the field when it runs, so it uses whichever getter was stored by then.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentavex.study.util.NetworkImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HtmlTextView extends TextView {

	public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HtmlTextView(Context context) {
		super(context);
	}

	private Html.ImageGetter imageGetter;
	private Spanned cachedSpanned;

	public void setText(String source, Html.ImageGetter imgGetter) {
		imageGetter = imgGetter;
		if (cachedSpanned == null) {
			new HtmlAsyncTask(this).execute(source);
		} else {
			setText(cachedSpanned);
		}
	}

	public void setText(String source, ImageLoader imageLoader) {
		// This overload builds a NetworkImageGetter from the given loader instead of taking a
		// ready-made getter.
		imageGetter = new NetworkImageGetter(getContext(), imageLoader);
		if (cachedSpanned == null) {
			new HtmlAsyncTask(this).execute(source);
		} else {
			setText(cachedSpanned);
		}
	}

	class HtmlAsyncTask extends AsyncTask<String, Void, Spanned> {

		private TextView targetView;

		public HtmlAsyncTask(TextView targetView) {
			this.targetView = targetView;
		}

		@Override
		protected Spanned doInBackground(String... params) {
			// Runs off the main thread; only the first string passed to execute is parsed.
			return parseHtml(params);
		}

		@Override
		protected void onPostExecute(Spanned result) {
			showSpanned(result);
		}

		protected Spanned parseHtml(String... params) {
			// A null tag handler means Html.fromHtml skips tags it does not know.
			return Html.fromHtml(params[0], imageGetter, null);
		}

		protected void showSpanned(Spanned spanned) {
			// onPostExecute runs on the main thread, where setting text is allowed; any exception
			// is printed and not rethrown.
			try {
				targetView.setText(spanned);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			super.onPostExecute(spanned);
		}
	}

}
