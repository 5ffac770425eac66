/*
 * Keeps bit 0 of the activity's sendFlags in step with whether the answer input holds text, then
 * refreshes the answer buttons.
 */
package com.zentavex.study.activity.student;

import android.text.Editable;
import android.text.TextWatcher;

class AskDetailTextWatcher implements TextWatcher {
    private final AskDetailActivity activity;

    AskDetailTextWatcher(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Only bit 0 changes, and the other bits are kept. For example, flags 2 become 3 when
            // text appears and go back to 2 when it is cleared.
            activity.sendFlags |= 1;
        } else {
            activity.sendFlags &= ~1;
        }
        activity.updateAnswerButtons();
    }
}
