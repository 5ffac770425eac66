/*
 * Reads the dialog's input on OK and routes it, with the field type, to whichever of two activity
 * types opened the dialog.
 */
package com.zentavex.study.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zentavex.study.activity.teacher.ScheduleCourseActivity;
import com.zentavex.study.activity.teacher.TeacherPersonalInfoActivity;

/**
 * Confirm of DialogUtil's input: the trimmed text goes to the activity's OperateOK.
 */
class EditAlertConfirmListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final EditText edit;
	final int type;

	EditAlertConfirmListener(Activity activity, EditText edit, int type) {
		this.activity = activity;
		this.edit = edit;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is trimmed, so surrounding spaces never reach OperateOK; blank input still
		// arrives, as an empty value.
		String value = edit.getText().toString().trim();
		// Any other activity type gets nothing, and the value is dropped silently.
		if (activity instanceof TeacherPersonalInfoActivity) {
			((TeacherPersonalInfoActivity) activity).OperateOK(type, value);
		} else if (activity instanceof ScheduleCourseActivity) {
			((ScheduleCourseActivity) activity).OperateOK(type, value);
		}
	}
}
