/*
 * Handles a pick in RushActivity's subject dialog. Picking a different subject records it, marks
 * it current in the dialog's adapter and reloads the ask list from scratch. Every pick closes the
 * dialog, including a pick of the current subject.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

class SubjectSelectListener implements AdapterView.OnItemClickListener {
    final RushActivity activity;
    final RushActivity.SubjectAdapter adapter;

    SubjectSelectListener(RushActivity activity, RushActivity.SubjectAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subjects are compared by id, so picking the current one again sends no request.
        if (adapter.getCurrent().getId() != activity.subjects.get(position).getId()) {
            activity.subjectId = activity.subjects.get(position).getId();
            activity.onSubjectSelected(activity.subjects.get(position));
            adapter.setCurrent(activity.subjects.get(position));

            // lastAskId 0 makes AskListCallback clear the list and fill it as a first page.
            activity.lastAskId = 0;
            activity.askDetails.clear();
            activity.listView.setRefreshing();
            activity.requestAsks();
        }
        activity.subjectDialog.dismiss();
    }
}
