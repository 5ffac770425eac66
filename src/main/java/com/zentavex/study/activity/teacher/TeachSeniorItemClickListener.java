/*
 * Uses the same toggle as the primary listener with level 3, so names take the third grade_array
 * entry.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;

/**
 * 工作室点高中的科目
 */
class TeachSeniorItemClickListener extends TeachPrimaryItemClickListener {

	TeachSeniorItemClickListener(TeachSubjectActivity activity, SubjectGridAdapter adapter,
			SubjectGridAdapter otherAdapter1, SubjectGridAdapter otherAdapter2, Context context) {
		super(activity, adapter, otherAdapter1, otherAdapter2, context, 3);
	}
}
