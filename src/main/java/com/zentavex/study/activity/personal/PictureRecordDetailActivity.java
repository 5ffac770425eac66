/*
 * Shows one photo record passed in the starting intent: the saved picture, loaded from its local
 * path through the shared image loader, above the list of questions stored as that record's search
 * result. initData must run before initViews, because it creates the adapter the list receives.
 * After the views are filled, the scroll view is sent to the top.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.study.QuestionListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class PictureRecordDetailActivity extends BaseActivity {
	private ScrollView scrollView;
	private ImageView imageView;
	private PopupWindow popupWindow;
	private PictureRecord pictureRecord;
	ArrayList<QuestionDetail> questions;
	private QuestionListAdapter adapter;
	private ListViewForScrollView listView;
	private String picPath;
	private NetWorkFrameLayout frameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_picture_record_detail_layout);
		initData();
		initViews();
		// Scrolls the outer ScrollView to the top once the image and the inner list have been set
		// up.
		scrollView.smoothScrollTo(0, 0);
	}

	private void initData() {
		// The record must have been put into the intent as a Serializable extra under
		// PIC_RECORD_KEY. With no such extra this is null, and the next line throws.
		pictureRecord = (PictureRecord) getIntent().getSerializableExtra(PictureRecordActivity.PIC_RECORD_KEY);
		picPath = pictureRecord.getPicPath();
		// The stored search result must really be an ArrayList of QuestionDetail, or this cast
		// throws a ClassCastException.
		questions = (ArrayList<QuestionDetail>) pictureRecord.getSearchResult();
		adapter = new QuestionListAdapter(this, questions);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("记录详情");
		titleBar.link(this);
		
		frameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		frameLayout.initLoadView();
		
		scrollView = (ScrollView) UIUtil.find(this, R.id.picture_record_scrollview);
		imageView = (ImageView) findViewById(R.id.picture_record_detail_iv);
		String imagePath = ImageDownloader.Scheme.FILE.wrap(picPath);
		ImageLoader imageLoader = ImageCacheManager.getInstance(this).getImageLoader();
		imageLoader.displayImage(imagePath, imageView);
		
		listView = (ListViewForScrollView) findViewById(R.id.detail_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PictureRecordItemClickListener2(this));
	}

}
