/*
 * Child-click handler for the nested list that KnowledgeTreeAdapter builds for each second-level
 * row. It passes three values to the adapter's registered tree listener, if one is set: the outer
 * group and child positions captured at creation, and the clicked inner child position.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

class KnowledgeChildClickListener2 implements ExpandableListView.OnChildClickListener {
    final KnowledgeTreeAdapter adapter;
    final int groupPosition;
    final int position;

    KnowledgeChildClickListener2(KnowledgeTreeAdapter adapter, int groupPosition, int position) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.position = position;
    }

    public boolean onChildClick(ExpandableListView parent,
                                View view, int innerGroupPosition, int innerChildPosition,
                                long id) {
        if (adapter.listener != null)
            adapter.listener.onClickPosition(this.groupPosition, this.position, innerChildPosition);
        return false;
    }
}
