/*
 * Handles the network result for KnowledgeActivity's knowledge list and drives netFrameLayout's
 * loading and failure states. On accepted data it appends each parsed top-level entry to
 * knowledgeList. It stores the entry's children in childrenMap under the loop index, then notifies
 * the adapter. KnowledgeGroupClickListener and KnowledgeChildClickListener read these by group
 * position.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

class QuestionsCallback implements ResultCallback<ArrayList<KnowledgeDetail>> {

	final KnowledgeActivity activity;
	QuestionsCallback(KnowledgeActivity knowledgeActivity) {
		this.activity = knowledgeActivity;
	}

    @Override
    public void onStart(String flag) {
        activity.netFrameLayout.showLoading();
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.netFrameLayout.dismissLoading();
        // Every network error shows the same failure view.
        activity.netFrameLayout.showLoadFail(0);

	}

	@Override
	public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> response) {
		activity.netFrameLayout.dismissLoading();
		// Nothing is parsed unless AppUtils.checkData accepts the response.
		boolean bln=AppUtils.checkData(activity.getBaseContext(), response, activity.netFrameLayout,
                1);
		if (bln) {
			List<KnowledgeDetail> result = AppUtils2
					.parseKnowldegeNew(response.getData());
			KnowledgeDetail kd = null;
			// The loop index i is the childrenMap key. Because entries are appended, it matches
			// the knowledgeList index only when knowledgeList starts out empty.
			for (int i = 0; i < result.size(); i++) {
				kd = result.get(i);
                activity.knowledgeList.add(kd);
				// A null child list is treated the same as an empty one.
				if (kd.getChild() != null && kd.getChild().size() != 0) {
					activity.childrenMap.put(i, kd.getChild());
				} else {// 把Children设置为空列表,组件点击会根据size为0判断无子分类,然后直接查找问题
					ArrayList<KnowledgeDetail> array = new ArrayList<KnowledgeDetail>();
					activity.childrenMap.put(i, array);
				}

			}
			// Notified once after every group has its entry in childrenMap.
			activity.adapter.notifyDataSetChanged();
		}
	}

}
