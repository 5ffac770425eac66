/*
 * Lists the questions the user has answered, paged from the server by creation time in a
 * pull-to-refresh list. The root view is built once and reused across onCreateView calls, and the
 * first build also starts the first load. Refreshes and in-place edits left on the application
 * object are applied in onResumeAndVisiable and cleared after use. Unlike AskListFragment, old
 * rows are cleared for a first page in MyAnswerLoadCallback, which also mirrors the list into the
 * application's answer list.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.LazyLoadFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问列表
 */
public class MyAnswerFragment extends LazyLoadFragment {

    PullToRefreshListView listView; //listView
    AskListAdapter adapter; //adapter
    List<AskDetail> answerDetails; //我的回答列表
    NetWorkFrameLayout netFrame;

    /**
     * Paging cursor: 0 for the first page, otherwise the create time of the last loaded row;
     * MyAnswerLoadCallback clears the list when it sees 0.
     */
    public long lastCreateTime = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The analytics event is sent on every view creation, including when the cached view is
        // reused.
        AnalyticsUtil.onEvent(getActivity(), "event_answer_question_my_answer");
        // Views, list and loading dialog are set up only on the first call; later calls return the
        // same rootView with its rows intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ask_fragment, container, false);
            initViews();
            initLoadingDialog();
            if (answerDetails.size() == 0) {
                lastCreateTime = 0;
                taskListAsk();
            }
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeAndVisiable() {
        // Any tourist login is sent to LoginActivity, and then none of the pending updates below
        // are applied.
        if (application.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // 刷新问题详情 $
            if (application.isRefreshMyAnswerDetail()) {
                // Only the cursor is reset here; the response handler drops the old rows before
                // adding the new ones.
                lastCreateTime = 0;
                taskListAsk();
                application.setRefreshMyAnswerDetail(false);
            }

            // 更新回复数 $
            if (application.getAskMyAnswer() != null) {
                // A non-null Ask here carries a new answer count; it is applied once to the rows
                // present now and then cleared.
                updateAnswerNum(application.getAskMyAnswer());
                application.setAskMyAnswer(null);
            }

            // 替换采纳answer $
            if (application.getAskAcceptMyAnswer() != null) {
                replaceAsk(application.getAskAcceptMyAnswer());
                application.setAskAcceptMyAnswer(null);
            }

            super.onResumeAndVisiable();
        }
    }

    private void initViews() {
        listView = (PullToRefreshListView) UIUtil.find(rootView, R.id.listview);

        LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.rule_headview_layout, null);

        netFrame = (NetWorkFrameLayout) UIUtil.find(rootView, R.id.network_frame);
        netFrame.initLoadView();

        answerDetails = new ArrayList<AskDetail>();
        // Mode 2 selects the ask_my_item layout, with the divider shown on every row.
        adapter = new AskListAdapter(getActivity(), answerDetails, 2);

        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new MyAnswerRefreshListener(this));
        listView.setOnItemClickListener(new MyAnswerItemClickListener(this));
    }

    public void taskListAsk() {
        Map<String,String> listParamMap = new HashMap<String,String>();
        // Type is fixed at 2 for answered questions and, unlike AskListFragment, no grade id is
        // sent.
        listParamMap.put(ParamKeys.TYPE_PARAM,"2");
        listParamMap.put(ParamKeys.STATUS_PARAM,"1");
        listParamMap.put(ParamKeys.TIME_POINT_PARAM,""+lastCreateTime);

        RequestSender.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL,
                new MyAnswerLoadCallback(this), new MyAnswerListType(this).getType(), listParamMap);
    }

    /**
     * 更新问题回复数
     * @param ask
     */
    private void updateAnswerNum(Ask ask) {
        int id = ask.getId();
        int num = ask.getAnswer_num();

        // Counts of 0 or less are ignored; only the first row with the same question id is
        // updated.
        if (num > 0) {
            int i = 0;
            for (AskDetail askDetail : answerDetails) {
                Ask ask1 = askDetail.getAsk();
                if (ask1.getId() == id) {
                    ask1.setAnswer_num(num);
                    askDetail.setAsk(ask1);
                    answerDetails.set(i, askDetail);
                    adapter.notifyDataSetChanged();
                    return;
                }
                i++;
            }
        }
    }

    /**
     * 替换问题
     * @param ask
     */
    private void replaceAsk(Ask ask) {
        int id = ask.getId();

        int i = 0;
        // Swaps in the new Ask for the first row with the same id, so its answer_id, and with it
        // the accepted badge, is refreshed.
        for (AskDetail askDetail : answerDetails) {
            if (askDetail.getAsk().getId() == id) {
                askDetail.setAsk(ask);
                answerDetails.set(i, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            i++;
        }
    }

}
