/*
 * Handles group taps in KnowledgeActivity's list. A group whose childrenMap list is empty opens
 * PaperQuestionsActivity directly for that group's knowledgeList entry. Any other group is left to
 * expand and collapse normally.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentavex.study.activity.study.PaperQuestionsActivity;

class KnowledgeGroupClickListener implements ExpandableListView.OnGroupClickListener{

	final KnowledgeActivity activity;
	KnowledgeGroupClickListener(KnowledgeActivity knowledgeActivity) {
		this.activity= knowledgeActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView l, View v, int groupPosition,
			long id) {
	
		// Relies on QuestionsCallback storing an empty list for groups without children.
		if(activity.childrenMap.get(groupPosition).size() == 0 ){
			Intent intent = new Intent(activity,
					PaperQuestionsActivity.class);
			intent.putExtra("curKnowledge",
					activity.knowledgeList.get(groupPosition));
			activity.startActivity(intent);
			// Consuming the click stops a childless group from toggling.
			return true;
		}
		return false;
	}

}
