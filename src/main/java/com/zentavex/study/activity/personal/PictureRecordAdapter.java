package com.zentavex.study.activity.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter for picture records; parsed HTML content is cached per record content so a recycled
 * row can show it without parsing again.
 */
public class PictureRecordAdapter extends BaseAdapter {

	private List<PictureRecord> pictureRecords;

	private Context context;

	private LayoutInflater layoutInflater;

	private ImageLoader imageLoader;

	private Html.ImageGetter imageGetter;
	
	/**
	 * Keyed by the record's HTML content, so the entries stay valid when the list order changes.
	 */
	private Map<String, Spanned> spannedCache;

	public PictureRecordAdapter(Context context,
			List<PictureRecord> pictureRecords) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.pictureRecords = pictureRecords;
		this.spannedCache = new HashMap<>();
		this.imageLoader = ImageCacheManager.getInstance(context)
				.getImageLoader();
		this.imageGetter = new NetworkImageGetter(context, imageLoader);
	}

	@Override
	public int getCount() {
		return pictureRecords.size();
	}

	@Override
	public Object getItem(int i) {
		return pictureRecords.get(i);
	};

	@Override
	public long getItemId(int i) {
		return i;
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.person_picture_record_item, null);
		}

		ImageView picLogo = (ImageView) ViewFinder.get(convertView, R.id.record_image);
		
		TextView picContent = (TextView) ViewFinder.get(convertView, R.id.record_content);
		
		TextView picTime = (TextView) ViewFinder.get(convertView, R.id.record_time);
		
		final PictureRecord pictureRecord = pictureRecords.get(position);
		
		// A cache hit means the background parse for this content has already finished once.
		final Spanned spanned = spannedCache.get(pictureRecord.getPicContent());
		
		// On a miss, the row first gets a quick parse with the local image getter and then a
		// background parse with the network getter; if the quick parse throws, the row shows empty
		// text until the background result arrives.
		if (spanned == null) {
			try {
				picContent.setText(Html.fromHtml(pictureRecord.getPicContent().trim(), 
						new HtmlImageGetter(context), null));
			} catch (Exception e) {
				picContent.setText("");
			}
			// The task holds this TextView, which a recycled row may reuse for another position,
			// so the view is tagged with its latest task and only that task sets its text.
			HtmlLoadTask task = new HtmlLoadTask(picContent);
			picContent.setTag(R.id.record_content, task);
			task.execute(pictureRecord.getPicContent());
		} else {
			picContent.setTag(R.id.record_content, null);
			picContent.setText(spanned);
		}

		// 设置上传时间..
		picTime.setText(formatTime(pictureRecord.getPicTime()));

		File file = new File(pictureRecord.getPicPath());
		// Wraps the local path as a file URI so the image loader reads it from disk rather than
		// from the network.
		String uri = ImageDownloader.Scheme.FILE.wrap(pictureRecord.getPicPath());
		
		imageLoader.displayImage(uri, picLogo);
	
		return convertView;
	}
	
	/**
	 * Parses HTML off the main thread with the network image getter, stores the result in the
	 * content cache and then sets it on the view.
	 */
	private class HtmlLoadTask extends AsyncTask<String, Void, Spanned>{
		
		private TextView textView;
		
		public HtmlLoadTask(TextView textView) {
			this.textView = textView;
		}

		@Override
		protected Spanned doInBackground(String... contents) {
			return loadSpanned(contents);
		}
		
		@Override
		protected void onPostExecute(Spanned spanned) {
			showSpanned(spanned);
		}
		
		protected Spanned loadSpanned(String... urls) {
			Spanned spanned = Html.fromHtml(urls[0], imageGetter, null);
			// Runs on the worker thread and writes to a plain HashMap that getView reads on the
			// main thread.
			spannedCache.put(urls[0], spanned);
			return spanned;
		}
		
		protected void showSpanned(Spanned spanned) {
			try {
				if (textView.getTag(R.id.record_content) == this) {
					textView.setText(spanned);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(spanned);
		}
	}

	/**
	 * 毫秒转换为时间
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatTime(long millSeconds) {
		// Formats epoch milliseconds in the default time zone, with a Chinese year, month and day
		// pattern and a 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年M月dd日 HH:mm");
		return format.format(new Date(millSeconds));
	}

	private Bitmap minSideOf(Bitmap origBitmap) {
		int minSide = Math.min(origBitmap.getWidth(), origBitmap.getHeight());

		return null;
	}
}
