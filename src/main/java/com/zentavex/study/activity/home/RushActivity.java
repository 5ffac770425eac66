/*
 * Lists open asks for one subject in a pull-to-refresh list. onCreate loads the subjects, builds
 * the views and loading dialog, then calls requestAsks, which posts the subject id, fixed type and
 * status values, and lastAskId as the time point. AskListCallback handles the reply. A dialog
 * built on first use lets the user pick a subject, and when a child screen returns an updated ask,
 * the matching row is patched in place.
 */
package com.zentavex.study.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.student.AskListAdapter;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.Subject;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抢单列表
 */
public class RushActivity extends BaseActivity {
	/**
	 * Filled by loadSubjects; the first entry is the default subject and the initial highlight in
	 * the dialog.
	 */
	List<Subject> subjects;
	private BaseApplication app;
	Dialog subjectDialog;

    PullToRefreshListView listView;

    NetWorkFrameLayout networkLayout;

    List<AskDetail> askDetails;
    AskListAdapter askAdapter;

    /**
     * Sent as the time point in requestAsks; as a long field it starts at 0.
     */
    long lastAskId;

    int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rush_activity);
        loadSubjects();
        initViews();
        initLoadingDialog();
        requestAsks();
    }

    private void loadSubjects(){
        app = (BaseApplication) getApplication();
        subjects = AppUtils2.getSubjectsAll(this);
        // Defaults to the first subject, so the list must not be empty or get(0) throws.
        subjectId = subjects.get(0).getId();
    }

    private void initViews(){
        initTitleBar(R.string.rush_list);
        titleBar.link(this);
        titleBar.setRightTextView("全部",R.drawable.province_select_bg,new RushClickListener(this));
        networkLayout = (NetWorkFrameLayout) UIUtil.find(this,R.id.net_framelayout);
        networkLayout.initLoadView();
        listView = (PullToRefreshListView) UIUtil.find(this,R.id.listview);
        askDetails = new ArrayList<>();
        askAdapter = new AskListAdapter(this,askDetails);
        listView.setAdapter(askAdapter);
        // BOTH enables pull-down and pull-up, and both go to RushRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RushRefreshListener(this));
        listView.setOnItemClickListener(new AskDetailOpenListener(this));
    }

    protected void showSubjectDialog(){
        // The dialog and its adapter are built once and reused on every later call.
        if(subjectDialog == null){
            View popView = LayoutInflater.from(this).inflate(R.layout.study_paper_province_popup, null);
            subjectDialog = new Dialog(this, R.style.my_dialog);
            subjectDialog.setContentView(popView);
            subjectDialog.setCancelable(true);
            TextView dialogTitle = (TextView) popView.findViewById(R.id.dialog_title);
            dialogTitle.setText(getString(R.string.choose_subject));
            GridView grid = (GridView) popView.findViewById(R.id.province_gridview);
            SubjectAdapter adapter = new SubjectAdapter(this,subjects,subjects.get(0));
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new SubjectSelectListener(this,adapter));
        }
        subjectDialog.show();
    }


  /**
   * Only updates the title bar's right-hand text to the subject's name.
   */
  protected void onSubjectSelected(Subject subject){
      titleBar.setRightTvText(subject.getText());
  }

    final void requestAsks(){
        Map<String,String> params = new HashMap<>();
        // All values go as strings; the first call sends "0" as the time point.
        params.put(ParamKeys.SUBJECT_ID_PARAM,subjectId+"");
        params.put(ParamKeys.TYPE_PARAM,"0");
        params.put(ParamKeys.STATUS_PARAM,"1");
        params.put(ParamKeys.TIME_POINT_PARAM,lastAskId + "");
        RequestSender.sendRequest(this, ApiUrls.ASK_LIST_URL, new AskListCallback(this), new AskListType(this).getType(), params);
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy so that its window does not outlive the
        // activity.
        if(subjectDialog != null){
            subjectDialog.dismiss();
            subjectDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Child screens return their updates through RESULT_CANCELED with data attached, so a
        // result with no data is ignored.
        if (resultCode == RESULT_CANCELED && data != null) {
            //回答相关
            Ask replyedAsk= (Ask) data.getSerializableExtra("ask");
            // Each extra is checked on its own, so one result can update both the answer count and
            // the accepted ask.
            if(replyedAsk != null){
                updateAnswerCount(replyedAsk);
            }

            //采纳相关
            Ask askAccept = (Ask)data.getSerializableExtra("askAccept");
            if(askAccept != null)
            {
                updateAskAccept(askAccept);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新回答数量
     * @param ask 问题
     */
    private void updateAnswerCount(Ask ask)
    {
        int askId = ask.getId();
        int answerNum = ask.getAnswer_num();
        // Only positive counts are applied. The first row whose ask id matches gets the new count,
        // the list is refreshed, and the scan stops.
        if(answerNum >0)
        {
            int i = 0;
            for(AskDetail askDetail : askDetails)
            {
                Ask ask1 = askDetail.getAsk();
                int id = ask1.getId();
                if(id == askId)
                {
                    ask1.setAnswer_num(answerNum);
                    askDetail.setAsk(ask1);
                    askDetails.set(i, askDetail);
                    askAdapter.notifyDataSetChanged();
                    break;
                }
                i++;
            }
        }

    }

    /**
     * 更新采纳item
     * @param ask 问题
     */
    private void updateAskAccept(Ask ask)
    {
        int askId = ask.getId();
        int i=0;
        // Replaces the whole Ask in the first matching row, not just its accepted state; if no row
        // matches, nothing changes.
        for (AskDetail askDetail : askDetails)
        {
            Ask ask1 = askDetail.getAsk();
            int id = ask1.getId();
            if(id == askId)
            {
                askDetail.setAsk(ask);
                askDetails.set(i, askDetail);
                askAdapter.notifyDataSetChanged();
                break;
            }
            i++;
        }
    }


	/**
	 * Grid adapter for the subject dialog; the current subject passed to BaseListAdapter is the
	 * one highlighted.
	 */
	class SubjectAdapter extends BaseListAdapter<Subject> {

		public SubjectAdapter(Context context, List<Subject> list, Subject current) {
			super(context, list, current);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup paranet) {
			// Reuses convertView when the grid supplies one and inflates a new item otherwise.
			if(convertView == null){
				convertView = RushActivity.this.getLayoutInflater().inflate(R.layout.study_paper_province_item, paranet, false);
			}
			TextView tv = (TextView) UIUtil.get(convertView, R.id.province_item_text);
			Subject subject = list.get(position);
			tv.setText(subject.getText());
			// Matches by id, so the current subject gets white text on the title bar colour, and
			// every other subject gets a fixed text colour on white.
			if(current.getId() == subject.getId()){
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundColor(RushActivity.this.getResources().getColor(R.color.title_bar_bg));
			}else {
				tv.setTextColor(0xFF333333);
				tv.setBackgroundColor(Color.WHITE);
			}
			return convertView;
		}
	}



}
