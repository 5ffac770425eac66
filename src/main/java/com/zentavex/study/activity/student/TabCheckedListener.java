/*
 * Moves the ViewPager to the page whose index matches the checked tab button. For a guest, tabs 1
 * and 2 open LoginActivity with the my-questions or my-answers request code instead. The first tab
 * is then checked again, so the pager stays on page 0.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.util.AppUtils2;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final StudentFragment fragment;
	final RadioButton askAllBttn;

	TabCheckedListener(StudentFragment fragment, RadioButton askAllBttn) {
		this.fragment = fragment;
		this.askAllBttn = askAllBttn;

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {

		int index = 0;
		for (index = 0; index < fragment.tabButtons.size(); index++) {
			// If the checked id matches no button in tabButtons, nothing changes.
			if (fragment.tabButtons.get(index).getId() == checkId) {
				// 判断是否是游客模式
				if (AppUtils2.isGuest(fragment.getActivity()) && index > 0) {
					Intent intent = new Intent(fragment.getActivity(),
							LoginActivity.class);
					if (index == 1) {
						fragment.startActivityForResult(intent, StudentFragment.REQUEST_CODE_MY_ASK);
					} else if (index == 2) {
						fragment.startActivityForResult(intent, StudentFragment.REQUEST_CODE_MY_ANSWER);
					}
					// Checking askAllBttn calls this listener again with index 0, which passes the
					// guest test and shows page 0.
					askAllBttn.setChecked(true);
					// Ends the loop, so the guest's pick never moves the pager.
					return;
				} else {
					fragment.viewPager.setCurrentItem(index,true);
				}
			}
		}
	}

}
