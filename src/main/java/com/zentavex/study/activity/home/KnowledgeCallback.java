/*
 * Handles the network result for KnowledgeActivityThree's knowledge tree. It drives netFrameLayout
 * through its loading, failure and no-data states. On accepted data it replaces knowledgeList with
 * the parsed tree, notifies the adapter, and expands every group.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;

import java.util.ArrayList;

class KnowledgeCallback implements ResultCallback<ArrayList<KnowledgeDetail>> {

	// 内部类需要访问外部类的变量Activity
	final KnowledgeActivityThree activity;

	KnowledgeCallback(KnowledgeActivityThree knowledgeActivityThree){
		this.activity=knowledgeActivityThree;
	}


    @Override
    public void onStart(String flag) {
        // Loading is dismissed again on both the error and the response paths.
        activity.netFrameLayout.showLoading();
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.netFrameLayout.dismissLoading();
		// Any network error gives the same failure view, whatever the cause.
		activity.netFrameLayout.showLoadFail(0);

	}

	@Override
	public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> response) {
		activity.netFrameLayout.dismissLoading();
		boolean bln = AppUtils.checkData(activity.getBaseContext(), response,
                activity.netFrameLayout, 2);
		if (bln) {
			// The parse result is cast to ArrayList; the level argument passed is 1.
			ArrayList<KnowledgeDetail> result = (ArrayList<KnowledgeDetail>) AppUtils2
					.parseLevelKnowledge(response.getData(), 1);
			// Clearing before addAll replaces the list instead of appending, so a repeated load
			// does not duplicate groups.
			activity.knowledgeList.clear();
			activity.knowledgeList.addAll(result);
			// An empty result shows the no-data view, and the adapter is still notified of the
			// now-empty list.
			if (result == null || result.size() == 0) {
				activity.netFrameLayout.showNoDataView();
			}
			activity.adapter.notifyDataSetChanged();
			// Expanding every group keeps the tree fully open, and TreeGroupClickListener blocks
			// any collapse.
			for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
				activity.expandableList.expandGroup(i);
			}

		}
	}
}
