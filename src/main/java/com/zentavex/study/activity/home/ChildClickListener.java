/*
 * Handles a tap on a second-level entry in KnowledgeActivityTwo's expandable list. The entry is
 * looked up in knowledgeGroups by group and child position. If it has questions,
 * PaperQuestionsActivity opens with the entry as the "curKnowledge" extra; otherwise a toast is
 * shown and nothing opens.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.util.AnalyticsUtil;

/**
 * 子分类点击事件
 * 如果QuestionNum=0，不跳转并提示
 * QuestionNum!=0，点击跳转到PaperQuestionsActivity
 * 
 */	
class ChildClickListener implements ExpandableListView.OnChildClickListener {

	// 内部类需要访问外部类的变量Activity
	final KnowledgeActivityTwo activity;

	ChildClickListener(KnowledgeActivityTwo knowledgeActivityTwo){
		this.activity = knowledgeActivityTwo;
	}

	@Override
	public boolean onChildClick(ExpandableListView l, View v,
			int groupPosition, int childPosition, long id) {
        // KnowledgeResponseCallback stores a list for every group index, so a child click always
        // finds a list for its group.
        if (activity.knowledgeGroups.get(groupPosition).get(childPosition)
                .getKnowledge().getQuestion_num() != 0) {
            AnalyticsUtil.onEvent(activity, "event_knowledge_tree_level_three");
            Intent intent = new Intent(activity,
                    PaperQuestionsActivity.class);
            // The whole KnowledgeDetail is passed, not just its Knowledge, so the target screen
            // gets the entry with its own children.
            intent.putExtra("curKnowledge",
                    activity.knowledgeGroups.get(groupPosition).get(childPosition));
            activity.startActivity(intent);
        } else {
            activity.showToast(activity.getString(R.string.question_no_error));
        }
		// Returning false leaves the click unconsumed, so the list's default child-click handling
		// still runs.
		return false;
	}
}
