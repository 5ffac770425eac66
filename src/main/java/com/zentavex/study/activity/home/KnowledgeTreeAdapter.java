/*
 * Three-level knowledge tree built from nested expandable lists. Top-level groups come from a list
 * of knowledge details. For each second-level child, getChildView creates a new ExpandableListView
 * whose adapter holds only that child. Listeners attached to that nested list do four things:
 * resize it on expand and collapse, open questions for items without children, and report inner
 * clicks through OnChildTreeViewClickListener with all three positions.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.util.ViewFinder;

import java.util.ArrayList;

public class KnowledgeTreeAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Set through setOnChildTreeViewClickListener and may be null, which
     * KnowledgeChildClickListener2 checks before calling it.
     */
    OnChildTreeViewClickListener listener;
    /**
     * The nested-list listeners read this directly to find the clicked second-level item by group
     * and child position.
     */
    ArrayList<KnowledgeDetail> groups;

    public KnowledgeTreeAdapter(Context context, ArrayList<KnowledgeDetail> groups) {
        this.context = context;
        this.groups = groups;
    }

    public KnowledgeDetail getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getChild().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        if (this.groups.get(groupPosition).getChild() != null)
            return this.groups.get(groupPosition).getChild().size();
        return 0;
    }

    /**
     * convertView is ignored. Each call builds a new nested list with its own adapter and
     * listeners, so a rebuilt row starts again with that list collapsed.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ExpandableListView expandableListView = getExpandableListView();
        ArrayList<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
        KnowledgeDetail knowledgeDetail = getChild(groupPosition, childPosition);
        list.add(knowledgeDetail);
        // The nested adapter receives a one-element list that holds only this second-level item.
        expandableListView.setAdapter(new KnowledgeExpandableAdapter(this.context, list));
        expandableListView.setOnChildClickListener(new KnowledgeChildClickListener2(this, groupPosition, childPosition));
        expandableListView.setOnGroupClickListener(new KnowledgeGroupClickListener2(this, groupPosition, childPosition));
        expandableListView.setOnGroupExpandListener(new KnowledgeGroupExpandListener(this, knowledgeDetail, expandableListView));
        expandableListView.setOnGroupCollapseListener(new KnowledgeGroupCollapseListener(this, expandableListView));
        return expandableListView;
    }

    public ExpandableListView getExpandableListView() {
        ExpandableListView expandableListView = new ExpandableListView(this.context);
        // Starts at one second-level row height, which is the collapsed height that
        // KnowledgeGroupCollapseListener restores.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) this.context.getResources().getDimension(R.dimen.second_item_height));
        expandableListView.setLayoutParams(layoutParams);
        // No dividers and no default group indicator, so only the row layouts draw separators and
        // icons.
        expandableListView.setDividerHeight(0);
        expandableListView.setGroupIndicator(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        return expandableListView;
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * A null group list is treated as empty.
     */
    public int getGroupCount() {
        if (this.groups != null)
            return this.groups.size();
        return 0;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.home_knowledge_firstlistgroup, null);
        }
        View lineView = ViewFinder.get(view, R.id.first_line);
        TextView groupTv = (TextView) ViewFinder.get(view, R.id.firstgroup_tv);
        ViewFinder.get(view, R.id.firstgroup_num);
        // Hides the separator line above the first top-level group.
        if (groupPosition == 0) {
            lineView.setVisibility(View.GONE);
        }
        groupTv.setText(this.groups.get(groupPosition).getKnowledge().getText());
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Outer children are not selectable; clicks are handled inside each nested list by its own
     * listeners.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the outer group, outer child and nested child positions of a click on the innermost
     * level.
     */
    public static abstract interface OnChildTreeViewClickListener {
        public abstract void onClickPosition(int groupPosition, int childPosition, int thirdPosition);
    }
}
