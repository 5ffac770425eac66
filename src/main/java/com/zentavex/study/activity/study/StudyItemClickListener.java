/*
 * Serves two adapter views of StudyFragment, told apart by the parent's id. In the bank grid, the
 * tapped bank's id picks the screen: -2 opens PaperActivity, -1 opens SpecialActivity, and any
 * other id opens KnowledgeActivityThree with the bank as an extra. In the course list, a tap opens
 * CourseDetailActivity with the course. Each branch logs an analytics event first, and a null bank
 * or course opens nothing.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.home.KnowledgeActivityThree;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.util.AnalyticsUtil;

class StudyItemClickListener implements AdapterView.OnItemClickListener {
	final StudyFragment fragment;

	StudyItemClickListener(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.study_gridview:
			// Grid positions index bankList directly, with no offset.
			BankDetail bankDetail = fragment.bankList.get(position);
			if (bankDetail != null && bankDetail.getBank() != null) {
				// Negative ids mark the two fixed entries, and every other id is treated as a
				// knowledge-tree bank.
				switch (bankDetail.getBank().getId()) {
				case -2:// 试卷
					AnalyticsUtil.onEvent(fragment.getActivity(),
							"event_study_paper");
					fragment.startActivity(new Intent(fragment.getActivity(),
									PaperActivity.class));
					break;
				case -1:// 专题录播
					AnalyticsUtil.onEvent(fragment.getActivity(),
							"event_study_subject_video");
					fragment.startActivity(new Intent(fragment.getActivity(),
									SpecialActivity.class));
					break;



				default:// 知识树
					AnalyticsUtil.onEvent(fragment.getActivity(),
							"event_knowledge_tree");
					Intent intent = new Intent(fragment.getActivity(),
							KnowledgeActivityThree.class);
					intent.putExtra("bank", fragment.bankList.get(position).getBank());
					fragment.startActivity(intent);
					
					
					break;
				}
			}
			break;
		case R.id.study_listview:
			// The event is logged before the null check, so a tap on an entry with no course is
			// still counted.
			AnalyticsUtil.onEvent(fragment.getActivity(),
					"event_excellent_course");
			// Course list positions index courseList directly.
			CourseWKDetail courseWKDetail = fragment.courseList.get(position);
			if (courseWKDetail != null && courseWKDetail.getCourseWK() != null) {
				Intent intent = new Intent(fragment.getActivity(),
						CourseDetailActivity.class);
				// Extra keys are matched by exact spelling, so the reading screen must use
				// "CourseWKDetial" as written here.
				intent.putExtra("CourseWKDetial",courseWKDetail);
				intent.putExtra("TYPE", 4);
				// A string resource id is passed, not the text itself.
				intent.putExtra("TITLE_ID", R.string.course_detail);
				fragment.startActivity(intent);
			}

			break;
		}
	}
}
