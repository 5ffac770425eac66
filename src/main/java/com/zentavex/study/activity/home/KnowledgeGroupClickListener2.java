/*
 * Group-click handler for the nested list built for one second-level item of KnowledgeTreeAdapter.
 * If that item exists and has no children of its own, a click opens QuestionActivity with the
 * item's knowledge id. Otherwise nothing is started.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentavex.study.model.KnowledgeDetail;

class KnowledgeGroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    final KnowledgeTreeAdapter adapter;
    final int groupPosition;
    final int position;

    KnowledgeGroupClickListener2(KnowledgeTreeAdapter adapter, int groupPosition, int position) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.position = position;
    }

    public boolean onGroupClick(ExpandableListView parent,
                                View view, int innerGroupPosition, long id) {

        if ((this.adapter.groups.get(this.groupPosition).getChild().get(this.position) != null) &&
                (this.adapter.groups.get(this.groupPosition).getChild().get(this.position).getChild().size() == 0)) {
            Intent intent = new Intent(this.adapter.context, QuestionActivity.class);
            intent.putExtra("knowledge_id", this.adapter.groups.get(this.groupPosition).getChild().get(this.position).getKnowledge().getId());
            this.adapter.context.startActivity(intent);
        }
        // Returning false lets the list still expand or collapse the group as usual.
        return false;
    }
}
