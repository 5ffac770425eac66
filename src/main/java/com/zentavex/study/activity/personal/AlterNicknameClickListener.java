/*
 * Validates the trimmed nickname from the activity's edit field on each click, then either saves
 * it or shows an error toast.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class AlterNicknameClickListener implements View.OnClickListener {

    final AlterNicknameActivity activity;

    AlterNicknameClickListener(AlterNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty and gets the
        // empty-nickname toast.
        String nickname = activity.nicknameEdit.getText().toString().trim();
        if (!nickname.equals("")) {
            // 昵称最多16个字符
            if (nickname.length() > 16) {
                // A 17-character nickname lands here, while exactly 16 characters passes to
                // saveNickname.
                activity.showToast(activity.getString(R.string.nickname_alter_mecism_error));
            } else {
                activity.saveNickname(nickname);
            }
        } else {
            activity.showToast(activity.getString(R.string.nickname_alter_empty_error));
        }
    }

}
