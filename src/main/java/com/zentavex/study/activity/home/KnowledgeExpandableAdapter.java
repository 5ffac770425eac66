/*
 * Adapts a list of KnowledgeDetail trees to an ExpandableListView. Each top-level detail is a
 * group row showing its text and an expand icon. Each entry in its getChild() list is a child row
 * showing its text and question count. The constructor keeps the caller's list reference, so
 * callers change that list in place and call notifyDataSetChanged. Rows are inflated only when no
 * recycled view is offered, and their subviews are fetched with ViewFinder.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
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

/**
 * 知识点点击的ExpandableListView的数据适配器
 * 
 */
public class KnowledgeExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to inflate row layouts and read string resources.
     */
    private Context context;
    /**
     * Shared with the caller and never copied; group positions index straight into it.
     */
    private ArrayList<KnowledgeDetail> data;

    public KnowledgeExpandableAdapter(Context context, ArrayList<KnowledgeDetail> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group counts as having no children.
        return data.get(groupPosition) != null ? data.get(groupPosition).getChild().size() : 0;
    }

    @Override
    public KnowledgeDetail getChild(int groupPosition, int childPosition) {
        // Returns null instead of indexing when the group is missing or its child list is null or
        // empty.
        return data.get(groupPosition) != null
                && data.get(groupPosition).getChild() != null
                && data.get(groupPosition).getChild().size() > 0 ? data.get(
                groupPosition).getChild().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Plain positions serve as ids; hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is offered; a reused row is simply rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.home_knowledge_listchild, null);
        }
        TextView child_tv = ViewFinder.get(convertView, R.id.child_tv);
        TextView content_num = ViewFinder.get(convertView, R.id.content_num);

        Knowledge kg = data.get(groupPosition).getChild().get(childPosition)
                .getKnowledge();
        child_tv.setText(kg.getText());
        // The count is converted to a string and passed as the argument of the knowledge_point_num
        // format resource.
        content_num.setText(context.getString(R.string.knowledge_point_num, kg.getQuestion_num() + ""));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when the list is null or empty.
        return data != null && data.size() > 0 ? data.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        // A null list is reported as zero groups, so the view renders empty instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.home_knowledge_listgroup, null);
        }
        ImageView group_icon = ViewFinder.get(convertView, R.id.group_icon);
        TextView group_tv = ViewFinder.get(convertView, R.id.group_tv);
        TextView group_num = ViewFinder.get(convertView,R.id.group_num);

        KnowledgeDetail kd = data.get(groupPosition);
        group_tv.setText(kd.getKnowledge().getText());
        // A group with no children always shows the expand_on icon; any other group's icon follows
        // isExpanded.
        if (kd.getChild().size() == 0) {
            group_icon.setImageResource(R.drawable.expand_on);
        } else {
            if (isExpanded) {
                group_icon.setImageResource(R.drawable.expand_on);
            } else {
                group_icon.setImageResource(R.drawable.expand_off);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids may change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so that child taps reach the OnChildClickListener set on the list.
        return true;
    }
}
