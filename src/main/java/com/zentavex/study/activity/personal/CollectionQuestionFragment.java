/*
 * Fragment that shows the user's favorited questions in a pull-to-refresh list, paged by favorite
 * time. onActivityCreated builds the adapter, then the views that attach it, then requests the
 * first page. The callback, refresh listener, item click listener and handler read and write this
 * fragment's package-visible fields directly rather than through methods. A tapped question opens
 * in a detail screen for result, and the returned copy either replaces its row or, if no longer a
 * favorite, removes it.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.study.QuestionListAdapter;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionQuestionFragment extends BaseFragment{

	private final static int NO_DATA_WHAT = 1;

	PullToRefreshListView listView;

	QuestionListAdapter adapter;

	ArrayList<QuestionDetail> questionList;

	/**
	 * Time point sent with each request. A value of 0 asks for the first page; otherwise it holds
	 * the favorite_time of the last loaded row, so the next page follows it.
	 */
	long lastFavoriteTime;

	NetWorkFrameLayout netFrameLayout;

	/**
	 * Stays true until the first response arrives, and only while it is true does a request show
	 * the full-screen loading view.
	 */
	boolean firstLoad = true;
	
	/**
	 * Index in questionList of the last tapped row, one less than the list view position.
	 * onActivityResult uses it to update or remove that row.
	 */
	int clickedPosition = 0;

	Handler handler = new CollectionQuestionHandler(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		System.out.println("onCreateView1");
		rootView = inflater.inflate(R.layout.study_search_result_question_fragment, container,
				false);
		 return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before initViews, which attaches it to the list view.
		initAdapter();
		initViews();
		taskGetCollectionhData();
	}

	private void initAdapter() {
		questionList = new ArrayList<>();
		adapter = new QuestionListAdapter(getActivity(),questionList);
	}
	
	 /**
	  * Applies the question returned by the detail screen under the extra backQuestion. If
	  * is_favorite is 0, the row at clickedPosition is removed, and an emptied list switches to
	  * the no-data view; otherwise that row is replaced with the returned copy. Without RESULT_OK
	  * and data, nothing changes.
	  */
	 public void onActivityResult(int requestCode, int resultCode, Intent data) { 
	        super.onActivityResult(requestCode, resultCode, data); 
	        Activity activity = getActivity(); 
	        if (resultCode == activity.RESULT_OK && data != null) { 
	        	QuestionDetail question = (QuestionDetail) data.getSerializableExtra("backQuestion");
	    		if (question != null && clickedPosition > -1){
	    		   if (question.getUserRelated().getIs_favorite() == 0){
	    			 questionList.remove(clickedPosition);
	    			 adapter.notifyDataSetChanged();
	    			 if (questionList.size() == 0){
	    				 netFrameLayout.showNoDataView();
	    			 }
	    		   }else{
	    			 questionList.set(clickedPosition, question);
	    			 adapter.notifyDataSetChanged();
	    		   }
	    		}
	        }
	    }

	private void initViews() {
		netFrameLayout = UIUtil.find(rootView, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		listView = UIUtil.find(rootView, R.id.question_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionQuestionItemClickListener(this));
		// BOTH turns on both pull directions: pull-down reloads from time point 0 and pull-up
		// fetches the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new CollectionQuestionRefreshListener(
				this));
	}

	/**
	 * Requests a page of size 10 at time point lastFavoriteTime with the listed fields, sending
	 * the long as decimal text (0 becomes "0"). The reply goes to CollectionQuestionCallback and
	 * is parsed as an ArrayList of QuestionDetail through QuestionListTypeReference.
	 */
	public void taskGetCollectionhData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.FIELDS_PARAM, "id,content,options,answer,analyze,dynamic,videoDetail,userRelated");
		params.put(ParamKeys.TIME_POINT_PARAM, lastFavoriteTime + "");
		params.put(ParamKeys.SIZE_PARAM, "10");
		RequestSender.sendRequest(getActivity(),
				ApiUrls.FAVORITE_QUESTION_LIST_URL, new CollectionQuestionCallback(
						this), new QuestionListTypeReference(this).getType(),
				params);
	}
}
