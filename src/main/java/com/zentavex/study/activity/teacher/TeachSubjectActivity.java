/*
 * Lets a teacher choose the subjects they teach from three level grids filled from string arrays.
 * A tap in each grid goes to a level-specific listener that also holds the other two adapters.
 * Chosen names reach selectedSubjects through addSubject and removeSubject, which refresh the
 * selected-subjects grid. submitSubjects joins the list with commas and posts it as TEACH_SUBJECT
 * to the teacher-info update endpoint.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的工作室--授课科目
 */
public class TeachSubjectActivity extends BaseActivity {
	ArrayList<TeachingSubjectSelected> 					primarySubjects,juniorSubjects,seniorSubjects;
	private GridView 									selectedGridView;
	private SelectedSubjectAdapter 						selectedAdapter;
	ArrayList<String> 									selectedSubjects;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workroom_teach_subject_layout);
		// initAdapter must run first, because the grid listeners created in initSubjectData call
		// addSubject and removeSubject, which use selectedSubjects and selectedAdapter.
		initAdapter();
		initSubjectData(this);
		initViews();
	}

	private void initAdapter() {
		selectedSubjects = new ArrayList<String>();
		selectedAdapter = new SelectedSubjectAdapter(this,selectedSubjects);
	}

	private void initViews() {
		initTitleBar(R.string.teaching_subject);
		titleBar.link(this);
		titleBar.addRightTextView(getString(R.string.save),
				R.drawable.province_select_bg, new SaveSubjectClickListener(this));
		selectedGridView = (GridView) UIUtil.find(this, R.id.selected_gridview);
		selectedGridView.setAdapter(selectedAdapter);
	}

	public void initSubjectData(Context context) {
		primarySubjects = new ArrayList<TeachingSubjectSelected>();
		juniorSubjects = new ArrayList<TeachingSubjectSelected>();
		seniorSubjects = new ArrayList<TeachingSubjectSelected>();

		String[] subjects_1 = getResources().getStringArray(R.array.subject_cn_1);
		String[] subjects_2 = getResources().getStringArray(R.array.subject_cn_2);
		String[] subjects_3 = getResources().getStringArray(R.array.subject_cn_3);

		for (int i = 0; i < subjects_1.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_1[i]);
			primarySubjects.add(subjectSelected);
		}

		for (int i = 0; i < subjects_2.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_2[i]);
			juniorSubjects.add(subjectSelected);
		}

		for (int i = 0; i < subjects_3.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_3[i]);
			seniorSubjects.add(subjectSelected);
		}

		// All three adapters get level 0 here, while the booking screen passes 1 to 3.
		SubjectGridAdapter primaryAdapter = new SubjectGridAdapter(this, primarySubjects, 0);
		SubjectGridAdapter juniorAdapter = new SubjectGridAdapter(this, juniorSubjects, 0);
		SubjectGridAdapter seniorAdapter = new SubjectGridAdapter(this, seniorSubjects, 0);

		GridView primaryGrid = (GridView)  UIUtil.find(this, R.id.primary_gridview);
		GridView juniorGrid = (GridView) UIUtil.find(this, R.id.junior_gridview);
		GridView seniorGrid = (GridView)  UIUtil.find(this, R.id.senior_gridview);

		primaryGrid.setAdapter(primaryAdapter);
		juniorGrid.setAdapter(juniorAdapter);
		seniorGrid.setAdapter(seniorAdapter);

		// Each listener takes its own grid's adapter first, then the other two, then the context.
		primaryGrid.setOnItemClickListener(new TeachPrimaryItemClickListener(this,
				primaryAdapter, juniorAdapter, seniorAdapter,context));

		juniorGrid.setOnItemClickListener(new TeachJuniorItemClickListener(this,
				juniorAdapter, primaryAdapter, seniorAdapter,context));

		seniorGrid.setOnItemClickListener(new TeachSeniorItemClickListener(this,
				seniorAdapter, primaryAdapter,juniorAdapter,context));
	}

	void addSubject(String subjectName) {
		// Nothing checks for duplicates here, so a name added twice is stored and submitted twice.
		selectedSubjects.add(subjectName);
		selectedAdapter.notifyDataSetChanged();
	}
	final void removeSubject(String subjectName) {
		// ArrayList.remove removes the first equal entry and leaves the list unchanged if the name
		// is absent.
		selectedSubjects.remove(subjectName);
		selectedAdapter.notifyDataSetChanged();
	}

	final void submitSubjects() {
	    Map<String, String> params = new HashMap<String, String>();
	    // For example, ["A","B"] is sent as "A,B"; an empty list sends an empty string.
	    params.put(RequestKeys.TEACH_SUBJECT, TextUtils.join(",", selectedSubjects));

		RequestSender.sendRequest(this, ApiUrls.UPDATE_TEACHER_INFO,
				new SaveSubjectCallback(this),
				new SaveSubjectTypeToken(this).getType(), params);
	}

}
