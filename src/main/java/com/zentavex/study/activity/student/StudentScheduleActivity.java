/*
 * Filter screen where a student picks a grade, subject and answer state from three grids. The
 * initial selections come from Intent extras, and each grid's adapter highlights the matching
 * item. The subject list depends on the incoming grade id. All three grids share one item
 * listener, and the title bar's confirm button runs ScheduleConfirmClickListener.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.AppUtils2;
import com.tools.util.UIUtil;

import java.util.ArrayList;

/**
 * 学生按年级、学科、状态筛选的页面
 */
public class StudentScheduleActivity extends BaseActivity {
	public static String EXTRA_GRADE_ID = "GRADEID";
	public static String EXTRA_SUBJECT_ID = "SUBJECTID";
	public static String EXTRA_STATE_ID = "STATEID";

	private GridView gradeGrid;
	private GridView subjectGrid;
	private GridView stateGrid;

	SelectableStringAdapter gradeAdapter;
	SelectableStringAdapter subjectAdapter;
	SelectableStringAdapter stateAdapter;

	ArrayList<String> gradeItems;
	ArrayList<String> subjectItems;
	ArrayList<String> stateItems;

	/**
	 * Without extras, grade and subject default to 0 and state defaults to 1.
	 */
	int gradeId = 0;
	int subjectId = 0;
	int stateId = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_subject_activity);
		gradeId = getIntent().getIntExtra(EXTRA_GRADE_ID, 0);
		subjectId = getIntent().getIntExtra(EXTRA_SUBJECT_ID, 0);
		stateId = getIntent().getIntExtra(EXTRA_STATE_ID, 1);
		setupViews();
	}

	private void setupViews() {
		initTitleBar(R.string.filter);
		titleBar.link(this);
		titleBar.disableLeftImageView();
		titleBar.addRightTextView(getString(R.string.common_yes),
				R.drawable.province_select_bg,
				new ScheduleConfirmClickListener(this));

		gradeGrid = UIUtil.find(this, R.id.grade_gridview);
		subjectGrid = UIUtil.find(this, R.id.subject_gridview);
		stateGrid = UIUtil.find(this, R.id.state_gridview);

		gradeItems = new ArrayList<String>();
		subjectItems = new ArrayList<String>();
		stateItems = new ArrayList<String>();
		AppUtils2.stringArrayToList(getResources().getStringArray(R.array.grade_array), gradeItems);

		// The same lists ScheduleItemClickListener builds: a school level puts "all" before its
		// subjects, grade "all" shows every subject.
		if (gradeId == 1) {
			subjectItems.add(getString(R.string.all));
			AppUtils2.stringArrayToList(getResources().getStringArray(R.array.subject_cn_1), subjectItems);
		} else if (gradeId == 2) {
			subjectItems.add(getString(R.string.all));
			AppUtils2.stringArrayToList(getResources().getStringArray(R.array.subject_cn_2), subjectItems);
		} else if (gradeId == 3) {
			subjectItems.add(getString(R.string.all));
			AppUtils2.stringArrayToList(getResources().getStringArray(R.array.subject_cn_3), subjectItems);
		} else {
			AppUtils2.stringArrayToList(getResources().getStringArray(R.array.subject_all), subjectItems);
		}

		AppUtils2.stringArrayToList(getResources().getStringArray(R.array.answer_state), stateItems);
		// "All" is inserted at index 0 only after the grade array is copied, so it appears first
		// in the grade grid.
		gradeItems.add(0, getString(R.string.all));

		gradeAdapter = new SelectableStringAdapter(this, gradeItems);
		subjectAdapter = new SelectableStringAdapter(this, subjectItems);
		stateAdapter = new SelectableStringAdapter(this, stateItems);

		gradeGrid.setAdapter(gradeAdapter);
		subjectGrid.setAdapter(subjectAdapter);
		stateGrid.setAdapter(stateAdapter);

		// AppUtils2 maps each stored id to a position in its grid before the item is marked
		// selected.
		gradeAdapter.setSelected(AppUtils2.getGradeById(gradeId));
		subjectAdapter.setSelected(AppUtils2.getSubjectById(subjectId));
		stateAdapter.setSelected(AppUtils2.getStateById(stateId));

		// One listener serves all three grids and has to tell them apart itself.
		gradeGrid.setOnItemClickListener(itemClickListener);
		subjectGrid.setOnItemClickListener(itemClickListener);
		stateGrid.setOnItemClickListener(itemClickListener);
	}

	/**
	 * This field is set during construction, before onCreate runs, so it is ready when setupViews
	 * attaches it.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new ScheduleItemClickListener(
			this);
}
