/*
 * Opens the fragment's operator menu popup just below the title bar's filter icon when that icon
 * is clicked.
 */
package com.zentavex.study.activity.student;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
	
	final StudentFragment fragment;

	FilterButtonClickListener(StudentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showSubjectPopup();
	}

}
