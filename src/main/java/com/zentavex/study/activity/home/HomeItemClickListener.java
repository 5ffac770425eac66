/*
 * Reads the tapped item by position from HomeFragment's myCourses or newVideos and hands it to the
 * next screen as an Intent extra. The extra name must match what that screen reads.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.KnowledgeDetail;

/**
 * One listener serves both home lists, told apart by the id of the list: a bought course opens
 * its recorded lessons, a new knowledge point opens its video playlist.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.home_my_course_listview:
			// position indexes the fragment's list directly, so the list must stay in the order
			// the adapter shows it.
			CourseWKDetail course = fragment.myCourses.get(position);
			Intent lessonIntent = new Intent(fragment.getActivity(), LessonRecordDetailActivity.class);
			// Model objects travel as Serializable or Parcelable extras under these literal names.
			lessonIntent.putExtra("CourseWKDetail", course);
			fragment.startActivity(lessonIntent);
			break;
		case R.id.home_new_videos:
			KnowledgeDetail knowledge = fragment.newVideos.get(position);
			Intent videoIntent = new Intent(fragment.getActivity(), HomeVideoTreePlayActivity.class);
			// HomeVideoTreePlayActivity plays the questions of this point's children.
			videoIntent.putExtra("knowledge", knowledge);
			fragment.startActivity(videoIntent);
			break;
		default:
			break;
		}
	}
}
