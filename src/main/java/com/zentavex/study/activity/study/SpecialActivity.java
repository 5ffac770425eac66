/*
 * Shows a pull-to-refresh list of video sets for the grade and subject stored in the application.
 * onCreate sets up the network frame, the views and the listeners, then requests the first page.
 * The reply callback hands the data to addVideoSets, which appends the sets to the list the
 * adapter already holds. The page number, list, adapter and handler are package-visible and
 * reachable by the listener, handler and callback objects, each of which is given this activity.
 */
package com.zentavex.study.activity.study;

import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideosetDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题
 */
public class SpecialActivity extends BaseActivity {
	
	private TitleBarView titleBar;
	NetWorkFrameLayout netFrameLayout;
	PullToRefreshListView listView;
	VideoSetAdapter adapter;
	int totalCount;
	/**
	 * Page number sent to the server, starting at INITIAL_PAGE (1).
	 */
	int page = INITIAL_PAGE;
	private final static int INITIAL_PAGE = 1;
	List<VideosetDetail> videoSets;
	Handler handler = new SpecialHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_special_activity);
		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		initViews();
		initListeners();
		requestVideoSets();
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(R.string.study_zt));
		titleBar.link(this);
		listView = (PullToRefreshListView) findViewById(R.id.study_specail_lv);
		adapter = new VideoSetAdapter(this);
		videoSets = new ArrayList<VideosetDetail>();
		// The adapter is given this same list object, so the later adds in addVideoSets only need
		// notifyDataSetChanged to show.
		adapter.refresh(videoSets);
		listView.setAdapter(adapter);
	}

	/**
	 * Builds the query from the application's current grade and subject ids, the requested fields,
	 * the current page and a fixed size of 10. SpecialResponseCallback handles the reply, parsed
	 * with the type from VideosetListType.
	 */
	final void requestVideoSets() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.GRADE_ID_PARAM, "" + BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM, "" + BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.FIELDS_PARAM,ApiUrls.VIDEOSET_FIELDS);
		params.put(ParamKeys.PAGE_PARAM, "" + page);
		params.put(ParamKeys.SIZE_PARAM, "10");
		RequestSender.sendRequest(this, ApiUrls.VIDEOSET_LIST_URL, new SpecialResponseCallback(this), new VideosetListType(this).getType(), params);
	}

	/**
	 * Appends only sets whose video count is above zero. Example: a page of 10 sets with 3 empty
	 * ones adds 7. A null data list adds nothing and skips the notify.
	 */
	void addVideoSets(ReturnData<ArrayList<VideosetDetail>> data) {
		ArrayList<VideosetDetail> videoList = data.getData();
		if (videoList != null) {
			for (VideosetDetail videoset : videoList) {
				if (videoset.getVideoSet().getVideo_num() > 0) {
					videoSets.add(videoset);
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	private void initListeners() {
		listView.setOnItemClickListener(new SpecialItemClickListener(this));
		// BOTH lets a pull at the top or at the bottom reach SpecialRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new SpecialRefreshListener(this));
	}
}
