/*
 * Requests teachers for the app's current grade and subject with a sort key and lists each one as
 * a single line. The TeacherDetail objects in teachers stay in the same order as the adapter's
 * rows, so a click position points straight at a teacher. The request is sent each time the view
 * is created, and subclasses change only getSort.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 找老师：当前年级、科目的老师，按距离排列；点一位老师看详情
 */
public class TeacherDistanceFragment extends Fragment {

	ListView listView;
	/**
	 * Kept parallel to the adapter rows; showTeachers refills both together.
	 */
	final ArrayList<TeacherDetail> teachers = new ArrayList<TeacherDetail>();
	ArrayAdapter<String> adapter;

	/** 排序方式，传给服务端 */
	String getSort() {
		return "distance";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		// Starts empty; rows appear only when TeacherListCallback passes a reply to showTeachers.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TeacherItemClickListener(this));
		loadTeachers();
		return listView;
	}

	void loadTeachers() {
		BaseApplication app = BaseApplication.getApplication();
		Map<String, String> params = new HashMap<String, String>();
		params.put("sort", getSort());
		// The grade and subject ids are read from the application object at call time, so a
		// changed grade or subject applies from the next load on.
		params.put(ParamKeys.GRADE_ID_PARAM, "" + app.getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM, "" + app.getSubject().getId());
		RequestSender.sendRequest(getActivity(), ApiUrls.TEACHER_LIST, new TeacherListCallback(this),
				new TeacherListTypeToken(this).getType(), params);
	}

	/** 每行：姓名、授课科目、课时费 */
	void showTeachers(ArrayList<TeacherDetail> list) {
		// Both lists are cleared before refilling, so a reload replaces the rows instead of adding
		// to them.
		teachers.clear();
		teachers.addAll(list);
		adapter.clear();
		for (TeacherDetail detail : list) {
			adapter.add(getString(R.string.teacher, detail.getTeacher().getUser_name()) + "  "
					+ AppUtils2.ArrayToString(detail.getTeachSubject()) + " "
					+ getString(R.string.fee, detail.getTeacher().getTeach_cost()));
		}
	}
}
