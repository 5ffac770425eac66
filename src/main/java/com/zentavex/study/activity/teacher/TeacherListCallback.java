/*
 * Passes an accepted teacher list to showTeachers. The getActivity check comes first, so checkData
 * is never given a null context when the reply arrives after the fragment has left its activity.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * 老师列表的应答；失败时 checkData 提示
 */
class TeacherListCallback implements ResultCallback<ArrayList<TeacherDetail>> {
	final TeacherDistanceFragment fragment;

	TeacherListCallback(TeacherDistanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<ArrayList<TeacherDetail>> data) {
		// 页面已关闭时不再显示
		if (fragment.getActivity() != null && AppUtils.checkData(fragment.getActivity(), data)) {
			fragment.showTeachers(data.getData());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
