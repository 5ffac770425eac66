/*
 * Edits the teacher's teaching experience, with the limit from maxWords shown under the field. The
 * title bar's save button goes to SaveExperienceClickListener. submitExperience posts the text
 * under TEACH_EXPERIENCE to the teacher-info update endpoint and passes the same text to
 * SaveExperienceCallback.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class TeachExperienceActivity extends BaseActivity {
	/**
	 * The limit shown in wordLimitText.
	 */
	final int 						maxWords = 60;
	EditText 						experienceEdit;
	TextView 						wordLimitText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workroom_teach_experience_layout);
		initViews();
	}

	private void initViews() {
		initTitleBar(R.string.teaching_experience);
		titleBar.link(this);
		titleBar.addRightTextView(getString(R.string.save),
				R.drawable.province_select_bg, new SaveExperienceClickListener(this));
		wordLimitText = (TextView) UIUtil.find(this, R.id.word_limit_tv);
		experienceEdit = (EditText) UIUtil.find(this,R.id.experience_et);
		// The limit text is filled with maxWords.
		wordLimitText.setText(getString(R.string.word_limit,maxWords));
		// ExperienceTextWatcher is given this activity and receives every edit to the field.
		experienceEdit.addTextChangedListener(new ExperienceTextWatcher(this));
	}

	void submitExperience(String experience) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(RequestKeys.TEACH_EXPERIENCE, experience);
		RequestSender.sendRequest(this, ApiUrls.UPDATE_TEACHER_INFO,
				new SaveExperienceCallback(this, experience),
				new SaveExperienceTypeToken(this).getType(), params);
	}
	
	
}
