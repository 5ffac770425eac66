/*
 * Lists the questions for one knowledge point, page by page, and tells the host activity which one
 * is current. onAttach takes the host as its DetailCallback. onActivityCreated sets up the loading
 * frame, the adapter and the pull-from-end list, then requests page 1 with 10 rows.
 * RelatedQuestionCallback fills questions, RelatedRefreshListener drives paging and
 * RelatedItemClickListener changes the current item, all through the fields below.
 */
package com.zentavex.study.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.adapter.QuestionListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RelatedQuestionFragment extends BaseFragment {

    private static final int FIRST_PAGE = 1;

    public PullToRefreshListView listView;

    public QuestionListAdapter adapter;

    /**
     * The adapter is built over this same list, so it is changed in place and the adapter is
     * notified afterwards.
     */
    public ArrayList<QuestionDetail> questions;

    public boolean isFirstLoad = true;

    /**
     * Read from the "knowledge_id" extra of the host's intent; 0 when the extra is absent.
     */
    public int knowledgeId = 0;

    /**
     * Index in questions of the question being shown; the adapter highlights this row.
     */
    public int currentIndex = 0;

    public int totalCount = 0;

    /**
     * 1-based number of the last page requested. Paging compares currentPage * 10 with totalCount.
     */
    public int currentPage = 1;

    DetailCallback callback;

    NetWorkFrameLayout netFrameLayout;

    /**
     * True only while a next-page request is pending. The callback uses it to undo currentPage on
     * failure and to send false as its last flag.
     */
    boolean isLoadingMore = false;

    Handler toastHandler = new ToastHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_question_related_fragment, container, false);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host activity does not implement
        // DetailCallback.
        callback = (DetailCallback) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up in the activity's views, not this fragment's root, so the host layout must
        // contain net_framelayout.
        netFrameLayout = (NetWorkFrameLayout) UIUtil.find(getActivity(), R.id.net_framelayout);
        netFrameLayout.initLoadView();

        initAdapter();
        initListView();

        taskGetQuestionDetail(currentPage, 10, 0);
    }

    private void initAdapter() {
        knowledgeId = getActivity().getIntent().getIntExtra("knowledge_id", 0);
        questions = new ArrayList<QuestionDetail>();
        adapter = new QuestionListAdapter(getActivity(), questions, ImageCacheManager.getInstance(getActivity()).getImageLoader());
        adapter.setCurrentIndex(currentIndex);
    }

    private void initListView() {
        listView = (PullToRefreshListView) UIUtil.find(rootView, R.id.question_related_lv);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new RelatedRefreshListener(this));
        listView.setOnItemClickListener(new RelatedItemClickListener(this));
    }

    /**
     * Reloads enough rows from page 1 to include position questionId, makes it current and scrolls
     * to it. For example, 23 gives currentPage 3, so one request for 30 rows covers index 23, and
     * the next pull up asks for page 4.
     */
    public void refreshAfterLogin(int questionId) {
        // This is ceil(questionId / 10), at least 1; questionId 20 gives 2, and 0 gives 1.
        currentPage = Math.max(FIRST_PAGE, questionId % 10 > 0 ? questionId / 10 + 1 : questionId / 10);
        questions.clear();
        isFirstLoad = true;
        currentIndex = questionId;
        taskGetQuestionDetail(1, currentPage * 10, questionId);
    }

    /**
     * current is the 1-based page number and pageSize the rows per page. scrollPosition goes to
     * the callback, which calls setSelection with it after the reply.
     */
    public void taskGetQuestionDetail(int current, int pageSize, int scrollPosition) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.GRADE_ID_PARAM, "" + (BaseApplication.getApplication()).getGrade().getId());
        params.put(ParamKeys.SUBJECT_ID_PARAM, "" + (BaseApplication.getApplication()).getSubject().getId());
        params.put(ParamKeys.KNOWLEDGE_ID_PARAM, "" + knowledgeId);
        params.put(ParamKeys.HAS_VIDEO_PARAM, "0");
        params.put(ParamKeys.FIELDS_PARAM, "id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video");
        params.put(ParamKeys.PAGE_PARAM, "" + current);
        params.put(ParamKeys.SIZE_PARAM, "" + pageSize);

        RequestSender.sendRequest(getActivity(), ApiUrls.QUESTION_LIST_URL,
                new RelatedQuestionCallback(this, scrollPosition), new QuestionListType2(this).getType(), params);

    }
}
