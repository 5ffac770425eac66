/*
 * Drives paging for CollectionQuestionFragment: pulling down reloads from time point 0, and
 * pulling up asks for the page that follows the last loaded row.
 */
package com.zentavex.study.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.QuestionDetail;

class CollectionQuestionRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {
	
	final CollectionQuestionFragment fragment;


	CollectionQuestionRefreshListener(CollectionQuestionFragment collectionQuestionFragment) {
		fragment = collectionQuestionFragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.lastFavoriteTime = 0;
		fragment.taskGetCollectionhData();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (fragment.questionList.size() == 0){
			fragment.lastFavoriteTime = 0;
		}else{
			QuestionDetail questionDetail = fragment.questionList.get(fragment.questionList.size()-1);
			// The next request starts at the last row's favorite_time, parsed as an int from its
			// string form. An empty list falls back to 0, which is a fresh load.
			fragment.lastFavoriteTime = Integer.parseInt(questionDetail.getUserRelated().getFavorite_time());
		}
		fragment.taskGetCollectionhData();
	}
}
