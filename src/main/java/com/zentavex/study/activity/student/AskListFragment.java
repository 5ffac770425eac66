/*
 * Shows one tab of questions (0 all, 1 asked by me, 2 answered by me) in a pull-to-refresh list,
 * paged from the server by creation time. askList and lastCreateTime are shared with the adapter
 * and with the click, refresh and load-callback classes, which read and change them directly.
 * onResume reloads an empty list, then applies flags and Ask objects left on the application
 * object, clearing each after use so it runs once. Each load appends; callers clear askList and
 * set lastCreateTime to 0 first when they want a fresh first page.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问列表
 */
public class AskListFragment extends LazyLoadFragment {

    private static int count;
    PullToRefreshListView listView; //listView
    AskListAdapter adapter; //adapter
    List<AskDetail> askList; //问题列表
    NetWorkFrameLayout netFrame;
    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the create time of the last
     * loaded question.
     */
    long lastCreateTime = 0;
    private int tabType = 0; // 0:全部问答 1:我的提问  2:我的回答

    public AskListFragment() {
    }

    /**
     * The tab index given here is sent as the request's type and also used as the adapter mode.
     */
    public AskListFragment(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ask_fragment, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty list is loaded from scratch for whichever of the three tabs this is; the three
        // checks behave identically.
        if (askList.size() == 0 && tabType == 0) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
        }
        if (askList.size() == 0 && tabType == 1) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
        }
        if (askList.size() == 0 && tabType == 2) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
        }

        // 全部问题 刷新问题详情 $
        if (application.isRefreshAllAskDetail() && tabType == 0) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
            application.setRefreshAllAskDetail(false);
        }
        // 我的提问 刷新问题详情 $
        if (application.isRefreshMyAskDetail() && tabType == 1) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
            application.setRefreshMyAskDetail(false);
        }
        // 我的解答 刷新问题详情 $
        if (application.isRefreshMyAnswerDetail() && tabType == 2) {
            lastCreateTime = 0;
            askList.clear();
            loadAsks();
            application.setRefreshMyAnswerDetail(false);
        }

        // 全部问题更新回复数 $
        if (application.getAskAll() != null && tabType == 0) {
            updateAnswerNum(application.getAskAll());
            application.setAskAll(null);
        }
        // 我的提问更新回复数 $
        if (application.getAskMy() != null && tabType == 1) {
            updateAnswerNum(application.getAskMy());
            application.setAskMy(null);
        }
        // 我的解答更新回复数 $
        if (application.getAskMyAnswer() != null && tabType == 2) {
            updateAnswerNum(application.getAskMyAnswer());
            application.setAskMyAnswer(null);
        }

        // 替换采纳全部问题 $
        if (application.getAskAcceptAll() != null && tabType == 0) {
            replaceAsk(application.getAskAcceptAll());
            application.setAskAcceptAll(null);
        }
        // 替换采纳我的提问 $
        if (application.getAskAcceptMy() != null && tabType == 1) {
            replaceAsk(application.getAskAcceptMy());
            application.setAskAcceptMy(null);
        }
        // 替换采纳我的解答 $
        if (application.getAskAcceptMyAnswer() != null && tabType == 2) {
            replaceAsk(application.getAskAcceptMyAnswer());
            application.setAskAcceptMyAnswer(null);
        }
    }

    @Override
    public void onResumeAndVisiable() {
        // Tabs 1 and 2 belong to the signed-in user, so a tourist login is sent to LoginActivity
        // instead of the base class handling.
        if (application.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY) && tabType > 0) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            super.onResumeAndVisiable();
        }
    }

    private void initViews() {
        listView = (PullToRefreshListView) UIUtil.find(rootView, R.id.listview);

        netFrame = (NetWorkFrameLayout) UIUtil.find(rootView, R.id.network_frame);
        netFrame.initLoadView();

        askList = new ArrayList<AskDetail>();
        adapter = new AskListAdapter(getActivity(), askList, tabType);

        listView.setAdapter(adapter);
        // Mode BOTH enables both pull-down refresh and pull-up paging, each routed to
        // AskListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new AskListRefreshListener(this));
        listView.setOnItemClickListener(new AskListItemClickListener(this));
    }

    final void loadAsks() {
        Map<String, String> listParamMap = new HashMap<String, String>();
        // Grade id comes from the application's current grade, type is the tab index, status is
        // the literal 1 and time point is the paging cursor.
        listParamMap.put(ParamKeys.GRADE_ID_PARAM, "" + application.getGrade().getId()); // 年级id
        listParamMap.put(ParamKeys.TYPE_PARAM, "" + tabType); // 问题类型0:全部问题1:我的提问2:我的解答
        listParamMap.put(ParamKeys.STATUS_PARAM, "1");
        listParamMap.put(ParamKeys.TIME_POINT_PARAM, "" + lastCreateTime);

        // The response is parsed as List<AskDetail> through AskListType and handed to
        // AskListLoadCallback, which appends it to askList.
        RequestSender.sendRequest(getActivity(), ApiUrls.ASK_LIST_URL,
                new AskListLoadCallback(this), new AskListType(this).getType(), listParamMap);
    }

    /**
     * 更新问题回复数
     * @param ask
     */
    private void updateAnswerNum(Ask ask) {
        int id = ask.getId();
        int num = ask.getAnswer_num();

        // A count of 0 or less is ignored; only the first question with a matching id is changed
        // before returning, and with no match nothing happens.
        if (num > 0) {
            int i = 0;
            for (AskDetail askDetail : askList) {
                Ask ask1 = askDetail.getAsk();
                if (ask1.getId() == id) {
                    ask1.setAnswer_num(num);
                    askDetail.setAsk(ask1);
                    askList.set(i, askDetail);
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
        // Same search as updateAnswerNum, but the whole Ask is swapped in and no count is checked.
        for (AskDetail askDetail : askList) {
            if (askDetail.getAsk().getId() == id) {
                askDetail.setAsk(ask);
                askList.set(i, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            i++;
        }
    }
}
