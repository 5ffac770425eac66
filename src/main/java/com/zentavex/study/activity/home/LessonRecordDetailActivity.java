/*
 * Lists the lesson records of one course in a pull-to-refresh list. The course comes from the
 * "CourseWKDetail" extra. Its id, or 0 when the extra is absent, is sent with the field list, and
 * the title joins grade, subject and course title. The records list is shared with
 * LessonRecordAdapter and filled through the response callback. Refresh, item clicks and a
 * RecordHandler are separate classes given this activity. When a player launched with REQUEST_PLAY
 * returns OK, the index it reached is marked in the adapter.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.LessonRecordDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonRecordDetailActivity extends BaseActivity {
	/**
	 * Request code for launching the player, whose result carries "currentPosition".
	 */
	private static final int REQUEST_PLAY = 1;
	private static final int REQUEST_DETAIL = 2;

	PullToRefreshListView listView;
	List<LessonRecordDetail> lessonRecords;
	LessonRecordAdapter adapter;
	NetWorkFrameLayout netWorkLayout;
	private CourseWKDetail courseDetail;
	/**
	 * Stays 0 when no course detail was passed, and is still sent in the request.
	 */
	private int courseId = 0;

	/**
	 * Created while the activity is constructed, so the Handler binds to that thread's looper.
	 */
	Handler handler = new RecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_lesson_record_detail_activity);
		courseDetail = (CourseWKDetail) getIntent()
				.getSerializableExtra("CourseWKDetail");
		if (null != courseDetail) {
			courseId = courseDetail.getCourseWK().getId();
		}
		initViews();
		taskGetLessonData();
	}

	private void initViews() {
		if (null != courseDetail) {
			initTitleBar(courseDetail.getK12Grade().getText()
					+ courseDetail.getSubject().getText()
					+ courseDetail.getCourseWK().getTitle());
		}
		titleBar.link(this);
		listView = UIUtil.find(this, R.id.home_lesson_record_listview);
		// The adapter keeps this list instance, so records must be added to it rather than to a
		// new list to be displayed.
		lessonRecords = new ArrayList<LessonRecordDetail>();
		adapter = new LessonRecordAdapter(this, lessonRecords);
		listView.setAdapter(adapter);
		netWorkLayout = UIUtil.find(this, R.id.net_framelayout);
		netWorkLayout.initLoadView();
		bindListeners();
	}

	private void bindListeners() {
		// BOTH allows pulling from the top and from the bottom, and each pull goes to
		// RefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new RecordItemClickListener(this));
	}

	public void taskGetLessonData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.COURSE_ID_PARAM,  courseId + "");
		params.put(ParamKeys.FIELDS_PARAM, ApiUrls.KNOWLEDGE_DETAIL_FIELDS);
		RequestSender.sendRequest(LessonRecordDetailActivity.this,
				ApiUrls.LESSON_RECORD_LIST_URL,
				new LessonResponseCallback(LessonRecordDetailActivity.this),
				new LessonRecordListType(LessonRecordDetailActivity.this)
						.getType(), params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, and data is read only on OK. For example, if the player
		// returns currentPosition 3, the adapter marks position 3 and redraws.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PLAY) {
				int currentIndex = data.getIntExtra("currentPosition", 0);
				adapter.setCurrentPositon(currentIndex);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
