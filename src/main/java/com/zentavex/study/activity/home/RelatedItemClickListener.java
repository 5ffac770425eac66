/*
 * Makes the tapped related question current, redraws the list so the adapter highlights it, and
 * reports the list and new index to the host's DetailCallback with the last flag set to true.
 */
package com.zentavex.study.activity.home;

import android.view.View;
import android.widget.AdapterView;

class RelatedItemClickListener implements AdapterView.OnItemClickListener {
    final RelatedQuestionFragment fragment;

    RelatedItemClickListener(RelatedQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of questions, so position 1 becomes index 0.
        fragment.currentIndex = position - 1;
        fragment.adapter.setCurrentIndex(fragment.currentIndex);
        fragment.adapter.notifyDataSetChanged();

        fragment.callback.onCallback(fragment.questions, fragment.currentIndex, fragment.totalCount, true);
    }
}
