/*
 * Shows locally stored photo records in a swipe-menu list, in the reverse of the order DataStore
 * lists them. loadRecords must run before initViews, because both the adapter and the empty-state
 * check use records. delete removes the record's internal file and its list entry, refreshes the
 * adapter, and shows the no-data view once the list is empty.
 */
package com.zentavex.study.activity.personal;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.swipemenulistview.SwipeMenuCreator;
import com.zentavex.swipemenulistview.SwipeMenuListView;
import com.tools.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureRecordActivity extends BaseActivity {
	private static final int PAGE_SIZE = 10;
	private static final float ITEM_MARGIN = 10;
	private SwipeMenuListView recordList;
	private TextView titleText;
	private SwipeMenuCreator menuCreator;
	private PictureRecordAdapter recordAdapter;
	List<PictureRecord> records;
	int itemPadding;
	private BitmapFactory.Options decodeOptions;
	private NetWorkFrameLayout frameLayout;
	private int sampleMode;
	private int sampleRate;
	public static final String PIC_RECORD_KEY = "picRecord";

	private static final float ITEM_PADDING = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_picture_record_layout);
		loadRecords();
		initViews();
		initMenu();
		setListeners();
	}

	private void initMenu() {
		// Converts 10 dp to pixels, for example 20 px at density 2.0; this is done before the menu
		// creator is built.
		itemPadding = UIUtil.dip2px(this, ITEM_PADDING);
		menuCreator = new PictureRecordMenuCreator(this);
		recordList.setMenuCreator(menuCreator);
	}

	private void loadRecords() {
		records = new ArrayList<PictureRecord>();
		for (String name : DataStore.getDatasName("picrecord", this)) {
			records.add((PictureRecord) DataStore.readData(name, this));
		}
		// Reversed, so the last record DataStore returns appears first in the list.
		Collections.reverse(records);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("拍照记录");
		titleBar.link(this);
		
		frameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		frameLayout.initLoadView();
		
		decodeOptions = new BitmapFactory.Options();
		// An inSampleSize of 4 asks the decoder for a quarter of the width and height. For
		// example, 800x600 becomes 200x150, which is 1/16 of the pixels.
		decodeOptions.inSampleSize = 4;
		sampleMode = 1;

		recordList = (SwipeMenuListView) findViewById(R.id.record_lv);
		// The empty state is checked once here and again after each delete.
		if(records.isEmpty()){
			frameLayout.showNoDataView();
		}
		Log.v("list", records.toString());
		recordAdapter = new PictureRecordAdapter(this, records);
		recordList.setAdapter(recordAdapter);
	}

	private void setListeners() {
		recordList.setOnItemClickListener(new PictureRecordItemClickListener(this));
		recordList.setOnMenuItemClickListener(new PictureRecordMenuItemClickListener(this));
	}

	/**
	 * Rebuilds the file name from the record's picTime, using the same picrecord prefix the
	 * records are listed under. The file is deleted while the record is still in the list, so
	 * picTime can be read. position must be a valid index into records.
	 */
	void delete(int position) {
		File file = getFileStreamPath("picrecord" + records.get(position).getPicTime());
		file.delete();
		records.remove(position);
		recordAdapter.notifyDataSetChanged();
		if(records.isEmpty()){
			frameLayout.showNoDataView();
		}
	}

}
