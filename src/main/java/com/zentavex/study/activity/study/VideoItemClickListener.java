/*
 * Opens the detail screen for a tapped video result and hands the whole loaded list to the
 * application object; the answer returns to the fragment's onActivityResult.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoSearchFragment fragment;

    VideoItemClickListener(VideoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
        // Click positions are treated as one ahead of list indexes, so a tap reported as position
        // 1 sends index 0 and questionList.get(0).
        intent.putExtra("position", position - 1);
        intent.putExtra("curQuestion", fragment.questionList.get(position - 1));
        fragment.application.setQuestionDetailArrayList(fragment.questionList);
        fragment.startActivityForResult(intent, 1);
    }
}
