/*
 * Builds a one-field input dialog for editing a value. OK passes the typed text through
 * EditAlertConfirmListener to the calling activity; Cancel only closes the dialog.
 */
package com.zentavex.study.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/**
 * 修改资料的输入框
 */
public class DialogUtil {

	/**
	 * Asks for one value; confirm hands it to the activity's OperateOK(type, value)
	 * (TeacherPersonalInfoActivity or ScheduleCourseActivity).
	 *
	 * @param hint      shown in the empty input
	 * @param type      which field is edited, passed back unchanged
	 * @param inputType android.text.InputType of the input, 1 for plain text
	 */
	public static void showEditAlert(Activity activity, String hint, int type, int inputType) {
		// The input exists only inside this dialog, and the confirm listener keeps a reference to
		// it so it can read the text on OK.
		EditText edit = new EditText(activity);
		edit.setHint(hint);
		edit.setInputType(inputType);
		edit.setSingleLine(true);
		new AlertDialog.Builder(activity)
				.setView(edit)
				.setPositiveButton(android.R.string.ok, new EditAlertConfirmListener(activity, edit, type))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
