/*
 * When the nested list's group expands, this resizes the list so its height fits the group header
 * plus every child of the captured detail.
 */
package com.zentavex.study.activity.home;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.KnowledgeDetail;

class KnowledgeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final KnowledgeTreeAdapter adapter;
    final KnowledgeDetail detail;
    final ExpandableListView view;

    KnowledgeGroupExpandListener(KnowledgeTreeAdapter adapter, KnowledgeDetail detail, ExpandableListView view) {
        this.adapter = adapter;
        this.detail = detail;
        this.view = view;
    }

    public void onGroupExpand(int groupPosition) {

        // Height is the child count times third_item_height, plus second_item_height. For example,
        // 3 children at 40px with a 50px header give 170px.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.detail.getChild().size() * (int) this.adapter.context.getResources().getDimension(R.dimen.third_item_height) + (int) this.adapter.context.getResources().getDimension(R.dimen.second_item_height));
        this.view.setLayoutParams(layoutParams);
    }
}
