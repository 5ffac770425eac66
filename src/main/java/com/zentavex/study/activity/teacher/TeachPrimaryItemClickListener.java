/*
 * Toggles a subject in one level's grid. It flips the item's selected flag, adds the prefixed name
 * to or removes it from the activity's selection, and redraws the grid. The item is read from this
 * listener's own adapter, so that adapter must be the one behind the clicked grid.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.TeachingSubjectSelected;

/**
 * 工作室点小学的科目：选中时加入“学段+科目”（如“小学数学”），再点取消
 */
class TeachPrimaryItemClickListener implements AdapterView.OnItemClickListener {
	final TeachSubjectActivity activity;
	final SubjectGridAdapter adapter;
	final SubjectGridAdapter otherAdapter1;
	final SubjectGridAdapter otherAdapter2;
	final Context context;
	/** 学段：1 小学、2 初中、3 高中 */
	final int level;

	TeachPrimaryItemClickListener(TeachSubjectActivity activity, SubjectGridAdapter adapter,
			SubjectGridAdapter otherAdapter1, SubjectGridAdapter otherAdapter2, Context context) {
		this(activity, adapter, otherAdapter1, otherAdapter2, context, 1);
	}

	TeachPrimaryItemClickListener(TeachSubjectActivity activity, SubjectGridAdapter adapter,
			SubjectGridAdapter otherAdapter1, SubjectGridAdapter otherAdapter2, Context context, int level) {
		this.activity = activity;
		this.adapter = adapter;
		this.otherAdapter1 = otherAdapter1;
		this.otherAdapter2 = otherAdapter2;
		this.context = context;
		this.level = level;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TeachingSubjectSelected subject = adapter.getItem(position);
		// The name is built the same way for adding and removing, so removeSubject gets exactly
		// what addSubject stored. For example, level 1 and 数学 give the grade_array[0] entry
		// followed by 数学.
		String name = context.getResources().getStringArray(R.array.grade_array)[level - 1]
				+ subject.getSubject_name();
		subject.setIsSelected(!subject.isSelected());
		// The flag was flipped first, so this checks the new state: an item that just became
		// selected is added.
		if (subject.isSelected()) {
			activity.addSubject(name);
		} else {
			activity.removeSubject(name);
		}
		// Only this grid is redrawn, which is the only one whose items changed here.
		adapter.notifyDataSetChanged();
	}
}
