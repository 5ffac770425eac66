/*
 * When the nested list's group collapses, this shrinks the list back to one second-level row
 * height. That is the same height getExpandableListView gives it at creation, so the outer row
 * stops reserving space for the hidden children.
 */
package com.zentavex.study.activity.home;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;

class KnowledgeGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final KnowledgeTreeAdapter adapter;
    final ExpandableListView view;

    KnowledgeGroupCollapseListener(KnowledgeTreeAdapter adapter, ExpandableListView view) {
        this.adapter = adapter;
        this.view = view;
    }

    public void onGroupCollapse(int groupPosition) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) this.adapter.context.getResources().getDimension(R.dimen.second_item_height));
        this.view.setLayoutParams(layoutParams);
    }
}
