/*
 * Swallows list drag gestures until the first search response has loaded data, so the list can't
 * be pulled before then.
 */
package com.zentavex.study.activity.study;

import android.view.MotionEvent;
import android.view.View;

class QuestionTouchListener implements View.OnTouchListener {
    final SearchQuestionFragment fragment;

    QuestionTouchListener(SearchQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once data is loaded this falls through to default, and the list handles the move
                // as usual.
                if (!fragment.dataLoaded) {
                    return true;
                }
            default:
                return false;
        }
    }
}
