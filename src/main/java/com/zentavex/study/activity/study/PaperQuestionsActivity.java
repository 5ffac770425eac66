/*
 * Shows a paged, pull-to-refresh list of questions either from one paper or for one knowledge
 * point, depending on which intent extra is set. onCreate clears the application's shared question
 * list, reads the "curPaper" and "curKnowledge" extras, builds the views and requests the first
 * page of 10. When a started screen returns OK with "isRefresh", the list is rebuilt from that
 * shared application list.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperQuestionsActivity extends BaseActivity {

	/**
	 * paper wins when both are present; when paper is null, knowledge is dereferenced for the
	 * title and the request, so it must be set.
	 */
	private PaperDetail paper;
	private KnowledgeDetail knowledge;

	private TitleBarView titleBar;
	PullToRefreshListView listView;
	QuestionListAdapter adapter;
	ArrayList<QuestionDetail> questions;
	boolean hasMore = true;
	public int pageCount = 0;
	int totalCount;
	boolean needLoading = true;
	private static final int INITIAL_PAGE = 1;
	NetWorkFrameLayout netWorkFrameLayout;
	int page = INITIAL_PAGE;

	/**
	 * Position reported back by the screen that returns a result.
	 */
	private int position = 0;

    Handler handler = new QuestionHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_paper_questions_activity);
		// Clearing the shared list first keeps earlier questions from being copied in by
		// onActivityResult.
		application.getQuestionDetailArrayList().clear();
		initData();
		initViews();
		// Loads page 1 with 10 questions per page.
		taskGetQuestionData(page, 10);
	}

	private void initData() {
		paper = (PaperDetail) getIntent().getSerializableExtra("curPaper");
		knowledge = (KnowledgeDetail) getIntent().getSerializableExtra(
				"curKnowledge");
		questions = new ArrayList<QuestionDetail>();
		adapter = new QuestionListAdapter(this,questions);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		if (paper != null) {
			titleBar.setCenterText(paper.getPaper().getTitle());
		} else {
			titleBar.setCenterText(knowledge.getKnowledge().getText());
		}
		titleBar.link(this);

		// 加载界面
		netWorkFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,
                R.id.net_framelayout);
		netWorkFrameLayout.initLoadView();

		listView = (PullToRefreshListView) findViewById(R.id.paper_question_lv);
		listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new QuestionRefreshListener2(this));
        listView.setOnItemClickListener(new QuestionItemClickListener2(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) // 此处的 RESULT_OK 是系统常量，一般只要记住是 -1
			return;
		// Refreshes only for a position above 0 while questions is non-empty; a missing position
		// (-1) or position 0 changes nothing. For example, position 3 with 25 questions in the
		// shared list replaces the shown questions with those 25, then clears the shared list.
		if (data.getBooleanExtra("isRefresh", false)) {
			position = data.getIntExtra("position", -1);
			if (position > 0 && questions != null && questions.size() > 0) {
				questions.clear();
				questions.addAll(application.getQuestionDetailArrayList());
				adapter.notifyDataSetChanged();
				application.getQuestionDetailArrayList().clear();
			}
		}
	}

	/**
	 * The page argument hides the field of the same name, and this method does not update the
	 * field.
	 */
	public void taskGetQuestionData(int page, int pagerNum) {
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.SIZE_PARAM, "" + pagerNum);
		param.put(ParamKeys.PAGE_PARAM, "" + page);
		param.put(ParamKeys.FIELDS_PARAM,
				"id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video");
		// Paper questions use this URL with the paper id; otherwise the knowledge question URL is
		// used with knowledge, grade and subject ids.
		String url =ApiUrls.PAPER_QUESTION_LIST_URL;
		if (paper != null) {
			param.put(ParamKeys.PAPER_ID_PARAM, "" + paper.getPaper().getId());
		} else {
			url = ApiUrls.QUESTION_LIST_URL;
			param.put(ParamKeys.KNOWLEDGE_ID_PARAM, ""
					+ knowledge.getKnowledge().getId());
			param.put(ParamKeys.GRADE_ID_PARAM,
					"" + BaseApplication.getApplication().getGrade().getId());
			param.put(ParamKeys.SUBJECT_ID_PARAM,
					"" + BaseApplication.getApplication().getSubject().getId());
		}

        RequestSender.sendRequest(this, url, new QuestionCallback(this),new QuestionTypeRef(this).getType(),param);
	}


}
