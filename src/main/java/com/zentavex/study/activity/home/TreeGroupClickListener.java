/*
 * Consumes every group click in KnowledgeActivityThree's list, so groups never toggle.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分类点击不做处理
 * 默认为展开状态
 * 不可点击
 * 
 */
class TreeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final KnowledgeActivityThree activity;
	TreeGroupClickListener(KnowledgeActivityThree knowledgeActivityThree){
		this.activity=knowledgeActivityThree;
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the click, so no group can be toggled.
		return true;
	}

}
