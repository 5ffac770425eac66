/*
 * Two-level expandable list adapter. Groups come from a list of knowledge details, and each
 * group's children come from a sparse array keyed by group position. A group row shows the
 * knowledge text, an expand icon, and a bottom line that appears only on the last group. A child
 * row shows the text and a formatted question count. Views are reused through convertView, and
 * subviews are looked up with ViewFinder.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by group position, not by knowledge id; getChildrenCount treats a missing key as zero
     * children.
     */
    private SparseArray<List<KnowledgeDetail>> children;
    private ArrayList<KnowledgeDetail> groups;
    private Context context;
    private LayoutInflater inflater;

    public KnowledgeAdapter(Context context, ArrayList<KnowledgeDetail> groups, SparseArray<List<KnowledgeDetail>> children) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.groups = groups;
        this.children = children;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Precondition: children must hold a list for groupPosition, because this lookup does not
        // check for null the way getChildrenCount does.
        return ((KnowledgeDetail) ((List) this.children.get(groupPosition)).get(childPosition));
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds returns true, so the list treats a position as
        // the same item across data changes.
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.home_knowledge_listchild, null);
        }
        TextView childText = (TextView) ViewFinder.get(view, R.id.child_tv);
        TextView numText = (TextView) ViewFinder.get(view, R.id.content_num);
        Knowledge knowledge = ((KnowledgeDetail) ((List) this.children.get(groupPosition)).get(childPosition)).getKnowledge();
        childText.setText(knowledge.getText());
        // The question count is turned into a string before formatting, so 12 becomes "12" as the
        // format argument.
        numText.setText(context.getString(R.string.knowledge_point_num, knowledge.getQuestion_num() + ""));
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        if (children.get(groupPosition) != null) {
            return children.get(groupPosition).size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.home_knowledge_listgroup, null);
        }
        ImageView groupIcon = (ImageView) ViewFinder.get(view, R.id.group_icon);
        TextView groupTv = (TextView) ViewFinder.get(view, R.id.group_tv);
        ViewFinder.get(view, R.id.group_num);
        View lineView = ViewFinder.get(view, R.id.group_line_v);
        groupTv.setText(this.groups.get(groupPosition).getKnowledge().getText());
        // A group with no children gets the same expand_on icon as an open group, so only a
        // collapsed group that has children shows expand_off. Every group must have a list in
        // children here.
        if (children.get(groupPosition).size() == 0) {
            groupIcon.setImageResource(R.drawable.expand_on);
        } else if (isExpanded) {
            groupIcon.setImageResource(R.drawable.expand_on);
        } else {
            groupIcon.setImageResource(R.drawable.expand_off);
        }
        // Only the last group shows its bottom line. Setting GONE explicitly matters because a
        // recycled view may still be VISIBLE from an earlier last row.
        if (groupPosition == this.groups.size() - 1) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
