/*
 * Uses the same toggle as the primary listener with level 2, so names take the second grade_array
 * entry.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;

/**
 * 工作室点初中的科目
 */
class TeachJuniorItemClickListener extends TeachPrimaryItemClickListener {

	TeachJuniorItemClickListener(TeachSubjectActivity activity, SubjectGridAdapter adapter,
			SubjectGridAdapter otherAdapter1, SubjectGridAdapter otherAdapter2, Context context) {
		super(activity, adapter, otherAdapter1, otherAdapter2, context, 2);
	}
}
