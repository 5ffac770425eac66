/*
 * Handles the server reply to a favourite or praise toggle on the question detail screen. It shows
 * the reply message in the activity's dialog. On code 200 it flips the matching flag on the
 * activity, moves the count up or down by one, and writes the updated user-related and dynamic
 * objects back into the current question before redrawing it.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.LoadingDialog;

class DynamicActionCallback implements ResultCallback<String> {
	final QuestionDetailActivity activity;

	DynamicActionCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String flag) {
		// onResponse sets text on and shows the dialog created here.
		activity.loadingDialog8 = new LoadingDialog(activity);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onResponse(ReturnData<String> response) {
		activity.loadingDialog8.setContent(response.getMsg());
		activity.loadingDialog8.show();
		if (response.getCode() == 200) {
			activity.needRefresh = true;
			// Missing objects are created so the toggle below can still record state on a question
			// that had none.
			if (activity.userRelated == null) {
				activity.userRelated = new UserRelated();
			}
			if (activity.dynamic == null) {
				activity.dynamic = new Dynamic();
			}
			// actionType 1 toggles favourite and 2 toggles praise. Example: favorites 5 and
			// isFavorite false gives isFavorite true, is_favorite 1 and favorites 6. Any other
			// actionType changes nothing but still writes back and refreshes.
			if (activity.actionType == 1) {
				if (activity.isFavorite) {
					activity.isFavorite = false;
					activity.userRelated.setIs_favorite(0);
					activity.dynamic.setFavorites(activity.dynamic.getFavorites() - 1);
				} else {
					activity.isFavorite = true;
					activity.userRelated.setIs_favorite(1);
					activity.dynamic.setFavorites(activity.dynamic.getFavorites() + 1);
				}
			} else if (activity.actionType == 2) {
				if (activity.isPraised) {
					activity.isPraised = false;
					activity.userRelated.setIs_praise(0);
					activity.dynamic.setPraises(activity.dynamic.getPraises() - 1);
				} else {
					activity.isPraised = true;
					activity.userRelated.setIs_praise(1);
					activity.dynamic.setPraises(activity.dynamic.getPraises() + 1);
				}
			}
			activity.currentQuestion.setUserRelated(activity.userRelated);
			activity.currentQuestion.setDynamic(activity.dynamic);
			activity.refreshDynamic(activity.currentQuestion);
		}
	}
}
