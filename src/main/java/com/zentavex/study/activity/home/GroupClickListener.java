/*
 * Handles group taps in KnowledgeActivityTwo's list. A group with no children opens
 * PaperQuestionsActivity for that group's knowledgeList entry. Groups with children fall through
 * to normal expand and collapse.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentavex.study.activity.study.PaperQuestionsActivity;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final KnowledgeActivityTwo activity ;
	GroupClickListener(KnowledgeActivityTwo knowledgeActivity) {
		this.activity = knowledgeActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView l, View v, int groupPosition,
			long id) {
	
		if(activity.knowledgeGroups.get(groupPosition).size()==0){
			Intent intent = new Intent(activity,
					PaperQuestionsActivity.class);
			intent.putExtra("curKnowledge",
					activity.knowledgeList.get(groupPosition));
			activity.startActivity(intent);
			// Returning true consumes the click, so a group with no children is not toggled.
			return true;
		}
		return false;
	}
}
