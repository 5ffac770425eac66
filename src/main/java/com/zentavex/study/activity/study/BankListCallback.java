/*
 * Receives the bank list response for StudyFragment: when AppUtils.checkData accepts it, any
 * returned banks are appended to the fragment's shared bankList, followed by the two fixed
 * entries, which also refreshes the grid.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * BANK LIST CALL BACK
 */
class BankListCallback implements ResultCallback<ArrayList<BankDetail>> {
	final  StudyFragment fragment;
	BankListCallback(StudyFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onStart(String tag) {
	}

	/**
	 * Errors leave bankList untouched, so neither server banks nor the fixed entries appear after
	 * a failed request.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onResponse(ReturnData<ArrayList<BankDetail>> response) {
		if (AppUtils.checkData(fragment.getActivity(), response)) {
			ArrayList<BankDetail> bankList = response.getData();
			if (bankList != null)
				fragment.bankList.addAll(bankList);
			fragment.addFixedBanks();
		}
	}
}
