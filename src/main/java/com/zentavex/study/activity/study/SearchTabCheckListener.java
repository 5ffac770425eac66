/*
 * Keeps the search pager in step with the tab radio group. The video tab selects page 0, and any
 * other checked id, including -1 when the group is cleared, selects page 1.
 */
package com.zentavex.study.activity.study;

import android.widget.RadioGroup;

import com.zentavex.iaskuseniorchinese.R;

class SearchTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SearchActivity activity;

	SearchTabCheckListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.video_tab) {
			activity.viewPager.setCurrentItem(0);
		} else {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
