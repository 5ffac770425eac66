/*
 * Handles the response to a favourite or like request for the video being played. Every response
 * shows the server's message in the dialog created at start. Only code 200 flips the chosen state
 * and moves its counter by one, writes the result back into the current detail and videoDetails,
 * and refreshes the list and the action buttons.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.LoadingDialog;

class VideoActionCallback implements ResultCallback<String> {
	final  SpecialVideoListActivity activity;	VideoActionCallback(SpecialVideoListActivity activity) {		this.activity = activity;	}
	@Override
	public void onStart(String tag) {
		// A new dialog is created for each request, replacing any earlier one on the activity.
		activity.dialog = new LoadingDialog(activity);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onResponse(ReturnData<String> response) {

		activity.dialog.setContent(response.getMsg());
		activity.dialog.show();

		if (response.getCode() == 200) {
			// Missing relation or dynamic objects are created empty so the toggle has something to
			// write into.
			if (null == activity.currentUserRelated)
				activity.currentUserRelated = new UserRelated();
			if (null == activity.currentDynamic)
				activity.currentDynamic   = new Dynamic();

			// 添加收藏或删除收藏
			if (activity.sourceType == 1) {
				if (activity.favorited) {// 删除收藏
					activity.favorited = false;
					activity.currentUserRelated.setIs_favorite(0);
					activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites()-1);
				} else {
					activity.currentUserRelated.setIs_favorite(1);
					activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites()+1);
					activity.favorited = true;
				}
			}
			// 点赞或删除赞
			else {
				if (activity.praised) {// 取消点赞
					activity.praised = false;
					activity.currentUserRelated.setIs_praise(0);
					activity.currentDynamic.setPraises(activity.currentDynamic.getPraises()-1);
				} else {
					activity.praised = true;
					activity.currentUserRelated.setIs_praise(1);
					activity.currentDynamic.setPraises(activity.currentDynamic.getPraises()+1);
				}
			}
			
			activity.currentDetail.setUserRelated(activity.currentUserRelated);
			activity.currentDetail.setDynamic(activity.currentDynamic);
			// The entry at currentIndex is replaced so the adapter shows the new counts after
			// notifyDataSetChanged.
			activity.videoDetails.set(activity.currentIndex, activity.currentDetail);
			activity.adapter.notifyDataSetChanged();
			activity.updateActionButtons();
		}
	}
}
