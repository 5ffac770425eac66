/*
 * Handles the reply to a collect or praise request for HomeVideoTreePlayActivity. It toggles
 * according to isFavorite or isPraised as they stood before the reply. It writes the new flag and
 * count into userRelated and dynamic, copies both into videoDetail, and then lets the screen read
 * its state back from them.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * Shows the server message of a collect or praise request; on 200 it toggles the local flag and
 * moves the count by ±1. requestType 2 means praise, any other value collect.
 */
class FavoritePraiseListener implements ResultCallback<ArrayList<String>> {
	final HomeVideoTreePlayActivity activity;

	FavoritePraiseListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		// A fresh dialog per request; onResponse assumes onStart ran first.
		activity.loadingDialog2 = new LoadingDialog(activity);
	}

	/**
	 * Errors change no state, and the dialog created in onStart is never shown.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<ArrayList<String>> response) {
		// The server message is shown whatever the response code.
		activity.loadingDialog2.setContent(response.getMsg());
		activity.loadingDialog2.show();
		if (response.getCode() == 200) {
			// Missing objects are created so that a first action has something to update; counts
			// then start from a new Dynamic's values.
			if (activity.userRelated == null) {
				activity.userRelated = new UserRelated();
			}
			if (activity.dynamic == null) {
				activity.dynamic = new Dynamic();
			}
			if (activity.requestType == 2) {// 点赞
				// Example: if isPraised is true with 5 praises, the result is is_praise 0 and 4
				// praises; if it is false, the result is 1 and 6.
				if (activity.isPraised) {
					activity.userRelated.setIs_praise(0);
					activity.dynamic.setPraises(activity.dynamic.getPraises() - 1);
				} else {
					activity.userRelated.setIs_praise(1);
					activity.dynamic.setPraises(activity.dynamic.getPraises() + 1);
				}
			} else {// 收藏
				if (activity.isFavorite) {
					activity.userRelated.setIs_favorite(0);
					activity.dynamic.setFavorites(activity.dynamic.getFavorites() - 1);
				} else {
					activity.userRelated.setIs_favorite(1);
					activity.dynamic.setFavorites(activity.dynamic.getFavorites() + 1);
				}
			}
			// The video detail keeps the new state, so replaying this question shows it.
			if (activity.videoDetail != null) {
				activity.videoDetail.setUserRelated(activity.userRelated);
				activity.videoDetail.setDynamic(activity.dynamic);
			}
			// Sets isFavorite and isPraised again from userRelated.
			activity.refreshActionState();
		}
	}
}
