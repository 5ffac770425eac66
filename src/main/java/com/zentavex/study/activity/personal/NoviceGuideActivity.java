/*
 * Shows a static guide screen: it inflates the guide layout, then finds the title bar, sets its
 * centre text from a string resource and links the bar to this activity.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

public class NoviceGuideActivity extends BaseActivity {
	
	private TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_novice_guide_layout);
		initData();
		setupViews();
	}

	private void initData() {
		
	}

	private void setupViews() {
		// The layout must already be set, since the lookup searches the inflated view tree.
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.guide);
		titleBar.link(this);
	}

}
