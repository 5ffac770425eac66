/*
 * Handles taps on the home header for HomeFragment. Either sign-in view calls attendance(1). The
 * three message views open the message list, or open LoginActivity when the user is not logged in.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.activity.personal.PersonalFragment;

/**
 * Sign-in views sign in by tap; the message views open the message centre, or login first.
 */
class HomeClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	HomeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_attendance_pic:
		case R.id.home_attendance:
			// Type 1 is the tap path; type 2 is left to the shake detector.
			fragment.attendance(1);
			break;
		case R.id.home_message_layout:
		case R.id.home_message_pic:
		case R.id.home_message_pic2:
			// Login is read from the saved IS_LOGIN_KEY flag. The login screen is started from the
			// host activity rather than the fragment, so the result goes to the activity under
			// this request code.
			if (fragment.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
				fragment.startActivity(new Intent(fragment.getActivity(), MyMessageActivity.class));
			} else {
				// MainActivity opens the message centre for this request code once login returns OK.
				fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class),
						PersonalFragment.REQUEST_CODE_RESERVED);
			}
			break;
		default:
			break;
		}
	}
}
