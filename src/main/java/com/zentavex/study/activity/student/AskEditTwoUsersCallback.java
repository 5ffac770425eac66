/*
 * Loads the list of users for the second ask screen, shows the first page, and decides whether the
 * change button can be used.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class AskEditTwoUsersCallback implements
		ResultCallback<List<UserDetail>> {

	private final AskEditTwoActivity activity;

	AskEditTwoUsersCallback(AskEditTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		// The change button is disabled here, and onResponse re-enables it only for more than 4
		// users; for example, 5 users enable it and 4 keep it disabled.
		activity.changeView.setEnabled(false);
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<List<UserDetail>> rt) {
		activity.loadingDialog.dismiss();

		if (AppUtils.checkData(activity.getBaseContext(), rt)) {
			activity.allUsers = rt.getData();
			activity.showNextPage();
			// 如果老师列表小于或者等于4，禁用换一换
			if (activity.allUsers.size() > 4) {
				activity.changeView.setEnabled(true);
			}
		}
	}
}
