/*
 * One item-click listener serves the grade, subject and state grids of the schedule screen, told
 * apart by the grid's view id. Each tap marks the item selected in its adapter and stores the
 * matching id on the activity. Picking a grade also rebuilds the subject list for that school
 * level and resets the subject to the first entry with id 0.
 */
package com.zentavex.study.activity.student;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.util.AppUtils2;

class ScheduleItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final StudentScheduleActivity activity;

	ScheduleItemClickListener(StudentScheduleActivity activity) {
		super();
		this.activity = activity;
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
			case R.id.grade_gridview:
				activity.gradeAdapter.setSelected(position);
				String gradeName = activity.gradeItems.get(position);
				activity.gradeId = AppUtils2.getGradeByGradeName(gradeName);
				// The subject list is emptied and refilled in place rather than replaced by a new
				// list.
				activity.subjectItems.clear();
				if (gradeName.equals(activity.getString(R.string.primary_school))) {
					AppUtils2.stringArrayToList(
							activity.getResources().getStringArray(R.array.subject_cn_1),
							activity.subjectItems);
					// For the three named school levels an "all" entry is put first; the
					// subject_all fallback gets none, so its index 0 is the first entry of that
					// array.
					activity.subjectItems.add(0, activity.getString(R.string.all));
				} else if (gradeName.equals(activity.getString(R.string.junior_school))) {
					AppUtils2.stringArrayToList(
							activity.getResources().getStringArray(R.array.subject_cn_2),
							activity.subjectItems);
					activity.subjectItems.add(0, activity.getString(R.string.all));
				} else if (gradeName.equals(activity.getString(R.string.senior_school))) {
					AppUtils2.stringArrayToList(
							activity.getResources().getStringArray(R.array.subject_cn_3),
							activity.subjectItems);
					activity.subjectItems.add(0, activity.getString(R.string.all));
				} else {
					AppUtils2.stringArrayToList(
							activity.getResources().getStringArray(R.array.subject_all),
							activity.subjectItems);
				}
				// subjectId 0 pairs with selecting index 0; setSelected(0) also calls
				// notifyDataSetChanged, which redraws the refilled subject grid.
				activity.subjectId = 0;
				activity.subjectAdapter.setSelected(0);
				break;
			case R.id.subject_gridview:
				activity.subjectAdapter.setSelected(position);
				String subjectName = activity.subjectItems.get(position);
				activity.subjectId = (AppUtils2.getSubjectBySubjectName(subjectName));
				break;
			case R.id.state_gridview:
				activity.stateAdapter.setSelected(position);
				String state = activity.stateItems.get(position);
				// Only the "all" label maps to stateId 1; every other state label maps to 2.
				if (state.equals(activity.getResources().getString(R.string.all))) {
					activity.stateId = 1;
				} else {
					activity.stateId = 2;
				}
				break;
			default:
				break;
		}
	}
}
