/*
 * Shows paged question search results for a keyword in a pull-to-refresh list. taskGetSearchData
 * builds the request from the app's current grade and subject plus keyword and page, and
 * QuestionResponseCallback fills questionList, which the adapter, the click listener and the
 * application object all see. The helper listeners and handler read and write the paging fields
 * directly, so pageIndex, totalCount, keyword and the flags form their shared state. Views and the
 * list exist only after onActivityCreated, so a search must start after it.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchQuestionFragment extends BaseFragment {
    /**
     * The same list object the adapter shows; it is cleared and filled in place so the adapter
     * keeps showing it.
     */
    public ArrayList<QuestionDetail> questionList;
    QuestionListAdapter adapter;

    private boolean hasInitialized = false;
    /**
     * Cleared by the first successful response; until then onStart shows the full-screen loading
     * view.
     */
    public boolean isFirstLoad = true;

    private static final int MSG_NO_DATA = 1;
    private static final int MSG_REFRESH_DONE = 2;

    NetWorkFrameLayout netFrameLayout;
    PullToRefreshListView listView;

    /**
     * Result count reported by the server; compared with pageIndex * 10 to decide whether another
     * page exists.
     */
    public int totalCount = 0;
    /**
     * 1-based page of the latest request; the refresh listener raises and resets it and a failed
     * request lowers it again.
     */
    public int pageIndex = 1;

    /**
     * Last searched keyword, reused by pull-to-refresh so a reload repeats the same search.
     */
    String keyword = "";

    private int position = 0;
    /**
     * Until true, the touch listener swallows drag gestures on the list.
     */
    public boolean dataLoaded = false;

    /**
     * Built with the fragment, so it binds to the Looper of the thread that creates it.
     */
    Handler handler = new QuestionHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.study_search_result_question_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Empties the application's shared question list, since onActivityResult later copies that
        // list into this fragment.
        application.getQuestionDetailArrayList().clear();
        // The adapter must exist before initViews attaches it to the list.
        initAdapter();
        initViews();
    }

    private void initAdapter() {
        questionList = new ArrayList();
        adapter = new QuestionListAdapter(getActivity(), questionList);
    }

    private void initViews() {
        netFrameLayout = UIUtil.find(rootView, R.id.net_framelayout);
        netFrameLayout.initLoadView();
        listView = UIUtil.find(rootView, R.id.question_lv);
        listView.setAdapter(adapter);
        // BOTH enables pull down to reload and pull up to load more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new QuestionRefreshListener(this));
        listView.setOnItemClickListener(new QuestionItemClickListener(this));
        listView.setOnTouchListener(new QuestionTouchListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            position = data.getIntExtra("position", -1);
            // A returned position of 0 or the -1 default leaves the list untouched; otherwise the
            // application's shared list replaces it and is then emptied.
            if (position > 0 && questionList != null && questionList.size() > 0) {
                questionList.clear();
                questionList.addAll(application.getQuestionDetailArrayList());
                adapter.notifyDataSetChanged();
                application.getQuestionDetailArrayList().clear();
            }
        }
    }

    public void taskGetSearchData(String keyword, int pageIndex, int pageSize) {
        // Stored so pull-to-refresh repeats this search.
        this.keyword = keyword;

        Map<String, String> params = new HashMap();
        params.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade().getId() + "");
        params.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication().getSubject().getId() + "");
        params.put(ParamKeys.KEYWORDS_PARAM, this.keyword);
        params.put(ParamKeys.PAGE_PARAM, pageIndex + "");
        params.put(ParamKeys.SIZE_PARAM, pageSize + "");
        params.put(ParamKeys.HAS_VIDEO_PARAM, "2");
        params.put(ParamKeys.FIELDS_PARAM, "id,content,options,answer,analyze,dynamic,userRelated");

        // The response is parsed as ArrayList<QuestionDetail> through QuestionListType and
        // delivered to a new QuestionResponseCallback.
        RequestSender.sendRequest(getActivity(), ApiUrls.QUESTION_LIST_URL, new QuestionResponseCallback(this), new QuestionListType(this).getType(), params);
    }

}
