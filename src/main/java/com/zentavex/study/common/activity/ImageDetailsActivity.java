/*
 * Shows a full-screen, swipeable pager of pictures. The list of URLs or file paths and the start
 * page come in through the intent. A counter shows "current/total". Each page is a TouchImageView:
 * an existing local file is decoded straight from disk, and anything else goes through
 * universal-image-loader. A long press looks up the picture's disk-cached file and opens an
 * options dialog whose items ImageMenuItemListener handles. The helper listener classes reach back
 * through picUrls, imageLoader and the adapter's activity field.
 */
package com.zentavex.study.common.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.widget.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.widget.IListDialog;

import java.io.File;
import java.util.List;

public class ImageDetailsActivity extends BaseActivity implements OnPageChangeListener {
	public static final String EXTRA_PICS = "pics";

	private ViewPager viewPager;
	private TextView pageText;
	private ImageView closeButton;

	/**
	 * Zero-based page to open first, read from the "index" extra; it defaults to 0.
	 */
	private int currentIndex;
	/**
	 * Index of the last picture (list size minus one), used for the total in the counter; it is
	 * left at 0 when no list was passed.
	 */
	private int lastIndex;
	/**
	 * Replaced with new options for each local file that is decoded.
	 */
	private Options decodeOptions;
	ImageLoader imageLoader;

	// 保存图片url
	List<String> picUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.image_details);
		
		imageLoader = ImageCacheManager.getInstance(this).getImageLoader();
		// Runs before initViews, which uses picUrls, currentIndex and lastIndex to set up the
		// pager and the counter.
		readIntent();
		initViews();
	}

	private void initViews() {
		pageText = (TextView) findViewById(R.id.page_text);

		viewPager = (ViewPager) findViewById(R.id.view_pager1);
		PicPagerAdapter adapter = new PicPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(this);
		viewPager.setEnabled(false);

		// Shows one-based numbers; for example, index 0 of 5 pictures gives "1/5".
		pageText.setText((currentIndex + 1) + "/" + (lastIndex + 1));

		closeButton = (ImageView) findViewById(R.id.image_close);
		closeButton.setOnClickListener(new ImageCloseListener(this));
	}

	private void readIntent() {
		Intent intent = getIntent();
		picUrls = intent.getStringArrayListExtra(EXTRA_PICS);
		currentIndex = getIntent().getIntExtra("index", 0);
		if (picUrls != null) {
			lastIndex = picUrls.size() - 1;
		}
	}

	@SuppressWarnings("unused")
	private String getSaveFilePath(String url) {
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		String dirPath = Environment.getExternalStorageDirectory().getPath() + "/PhotoWallFalls/";
		File fileDir = new File(dirPath);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		return dirPath + fileName;
	}

	/**
	 * Builds a new page view for each position and removes it when the pager drops it. It also
	 * keeps the options dialog that a long press opens.
	 */
	class PicPagerAdapter extends PagerAdapter {
		// 外部类引用,供各监听器使用
		final ImageDetailsActivity activity = ImageDetailsActivity.this;
		/**
		 * Last dialog built and the file it was built for; showPicOptions compares against this
		 * file to decide whether to reuse the dialog.
		 */
		IListDialog optionsDialog;
		File optionsPic;

		@Override
		public int getCount() {
			// Returns 0 when no list was passed, so the pager shows no pages.
			return picUrls != null ? picUrls.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TouchImageView image = new TouchImageView(
					ImageDetailsActivity.this);

			image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			image.setScaleType(ScaleType.MATRIX);

			image.setBackgroundColor(Color.BLACK);

			// A path that does not start with "http" and exists as a file is read directly.
			// Everything else, including a missing local path, goes to the image loader.
			String picUrl = picUrls.get(position);
			// 不是网络图片,使用文件加载
			if (!picUrl.startsWith("http") && new File(picUrl).exists()) {
				decodeOptions = new Options();
				// Decodes at half the width and half the height, a quarter of the pixels; a
				// 2000x1500 file becomes 1000x750.
				decodeOptions.inSampleSize = 2;
				image.setImageBitmap(BitmapFactory.decodeFile(picUrl, decodeOptions));

			} else {
				// Uses the default display options set in ImageCacheManager, which cache on disk;
				// the long-press lookup in the disk cache relies on that.
				imageLoader.displayImage(picUrl, image);
			}
			// The page index is fixed here so the long press resolves the right URL.
			image.setOnLongClickListener(new ImageLongClickListener(this, position));
			container.addView(image);
			// The view itself is the page key, which is why isViewFromObject compares by identity
			// and destroyItem casts it back to a View.
			return image;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Does nothing when the image is not in the disk cache. The dialog is rebuilt whenever a
		 * different picture is pressed.
		 */
		protected void showPicOptions(File pic) {
			if (pic != null) {
				IListDialog.Builder builder = new IListDialog.Builder(ImageDetailsActivity.this);
				// File.equals compares paths, so a press on the same picture reuses the existing
				// dialog.
				if (optionsDialog == null || !pic.equals(optionsPic)) {
					optionsPic = pic;
					optionsDialog = builder
							.setItems(getResources().getStringArray(R.array.pic_opration), new ImageMenuItemListener(this, pic))
							.setNegativeButton(com.zalmeto.mylib.R.string.cancel,	new DialogDismissListener(this))
							.create();
				}
				optionsDialog.show();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, final float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the counter in sync with swipes; for example, position 2 of 5 shows "3/5".
		pageText.setText((position + 1) + "/" + (lastIndex + 1));
	}
}
