/*
 * Click handler on the home fragment. It opens WebActivity with the URL and title read from the
 * application's shared values under the activity-content keys.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.common.activity.WebActivity;

/**
 * Opens the latest activity page that MainActivity cached in preferences.
 */
class ShareClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ShareClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// fragment.getActivity() is the Intent context, so the fragment must still be attached to
		// its activity when the click arrives.
		Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
		intent.putExtra(WebActivity.EXTRA_URL, fragment.application.getShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY));
		// The title doubles as the share text of the page.
		intent.putExtra(WebActivity.EXTRA_TITLE, fragment.application.getShareValues(PrefKeys.ACTIVITY_CONTENT_TITLE_KEY));
		intent.putExtra(WebActivity.EXTRA_CONTENT, fragment.application.getShareValues(PrefKeys.ACTIVITY_CONTENT_TITLE_KEY));
		fragment.startActivity(intent);
	}
}
