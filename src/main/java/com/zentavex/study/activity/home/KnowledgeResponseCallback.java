/*
 * Handles the network result for KnowledgeActivityTwo's knowledge list and drives netWorkLayout's
 * loading and failure states. On accepted data it appends each parsed top-level entry to
 * knowledgeList. It records the entry's children in knowledgeGroups under the same loop index,
 * then notifies the adapter. GroupClickListener and ChildClickListener read these two structures
 * by group position.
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

class KnowledgeResponseCallback implements ResultCallback<ArrayList<KnowledgeDetail>> {


    final KnowledgeActivityTwo activity;

    KnowledgeResponseCallback(KnowledgeActivityTwo knowledgeActivityTwo){
        this.activity = knowledgeActivityTwo;
    }

    @Override
    public void onStart( String call ) {
        // Loading is dismissed on both the error and response paths.
        activity.netWorkLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netWorkLayout.dismissLoading();
        // Every network error shows the same failure view.
        activity.netWorkLayout.showLoadFail(0);

    }

    @Override
    public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> response) {
        activity.netWorkLayout.dismissLoading();
        // Nothing is parsed unless AppUtils.checkData accepts the response.
        boolean bln = AppUtils.checkData(activity.getBaseContext(),
                response, activity.netWorkLayout,
                1);
        if (bln) {
            List<KnowledgeDetail> result = AppUtils2
                    .parseKnowldegeNew(response.getData());
            // Entries are appended, and the loop index i is the knowledgeGroups key. That key
            // matches the knowledgeList index only when knowledgeList starts out empty.
            for (int i = 0; i < result.size(); i++) {
                //遍历二级列表循环
                KnowledgeDetail kd = result.get(i);
                activity.knowledgeList.add(kd);
                // A null child list is treated the same as an empty one.
                if (kd.getChild() != null && kd.getChild().size() != 0) {
                    activity.knowledgeGroups.put(i, kd.getChild());
                } else {
                    // 把Children设置为空列表,组件点击会根据size为0判断无子分类,然后直接查找问题
                    ArrayList<KnowledgeDetail> array = new ArrayList<KnowledgeDetail>();
                    activity.knowledgeGroups.put(i, array);
                }

            }
            // Notified once after all entries are in place, not per entry.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
