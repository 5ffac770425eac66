/*
 * Keeps the experience text within the activity's maxWords and, after each edit, shows the
 * characters left in wordLimitText. Both values are read from the activity on every call.
 */
package com.zentavex.study.activity.teacher;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentavex.iaskuseniorchinese.R;

/**
 * 教学经历输入：超出字数时截掉多出的部分，并显示还能输入的字数
 */
class ExperienceTextWatcher implements TextWatcher {
	final TeachExperienceActivity activity;

	ExperienceTextWatcher(TeachExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > activity.maxWords) {
			// With maxWords 200 and a paste that makes 230 characters, characters 200 to 230 are
			// cut and the label shows 0. The delete triggers afterTextChanged again, but that pass
			// finds exactly 200 characters and only refreshes the label.
			s.delete(activity.maxWords, s.length());
		}
		activity.wordLimitText.setText(activity.getString(R.string.word_limit, activity.maxWords - s.length()));
	}
}
