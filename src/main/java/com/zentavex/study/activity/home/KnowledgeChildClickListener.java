/*
 * Handles a tap on a child entry in KnowledgeActivity's expandable list. It reads the entry from
 * childrenMap by group and child position. If the entry has questions, it opens
 * PaperQuestionsActivity with the entry as "curKnowledge"; otherwise it shows a toast.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.util.AnalyticsUtil;

class KnowledgeChildClickListener implements ExpandableListView.OnChildClickListener{

	final KnowledgeActivity activity;
	KnowledgeChildClickListener(KnowledgeActivity knowledgeActivity) {
		this.activity = knowledgeActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView l, View v, int groupPosition,
			int childPosition, long id) {
        // QuestionsCallback puts a list into childrenMap for each group index it loads, empty when
        // the group has no children.
        if (activity.childrenMap.get(groupPosition).get(childPosition)
				.getKnowledge().getQuestion_num() != 0) {
        	
            AnalyticsUtil.onEvent(activity, "event_knowledge_tree_level_three");
			Intent intent = new Intent(activity,
					PaperQuestionsActivity.class);
			intent.putExtra("curKnowledge",
					activity.childrenMap.get(groupPosition).get(childPosition));
			activity.startActivity(intent);
		} else {
			activity.showToast(activity.getString(R.string.question_no_error));
		}
		// Returning false leaves the click unconsumed, so default handling still runs.
		return false;
	}

}
