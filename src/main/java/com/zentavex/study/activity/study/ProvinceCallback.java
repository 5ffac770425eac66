/*
 * Loads the province list for the paper screen. It shows the loading view at start and a failure
 * view on error. On an accepted response it replaces provinces with the new data, selects the
 * first entry and stores it as selectedProvince, then refreshes the province adapter.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.PaperProvinceDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class ProvinceCallback implements ResultCallback<ArrayList<PaperProvinceDetail>> {

	final PaperActivity activity;

	ProvinceCallback(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {
		activity.netWorkFrameLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.netWorkFrameLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<PaperProvinceDetail>> response) {
		activity.netWorkFrameLayout.dismissLoading();
		if (AppUtils.checkData(activity.getBaseContext(), response,
				activity.netWorkFrameLayout, activity.page)) {
			// Clearing first replaces the list, so reloading does not duplicate provinces.
			activity.provinces.clear();
			activity.provinces.addAll(response.getData());
			// The selection is reset to index 0 and read back before notifying, so the redrawn
			// dialog and selectedProvince agree on the first entry.
			activity.provinceAdapter.setSelected(0);
			activity.selectedProvince = activity.provinceAdapter
					.getSelected();
			activity.provinceAdapter.notifyDataSetChanged();
		}
	}
}
