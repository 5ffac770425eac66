/*
 * Records the button pressed in the update dialog as the HAS_UPDATE_KEY shared flag, chosen by the
 * status code the dialog passes in.
 */
package com.zentavex.study.activity.main;

import com.zentavex.study.PrefKeys;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {

    final MainActivity activity;

    UpdateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        // Status 5 clears the flag, 6 and 7 set it, and any other status leaves it unchanged.
        switch (status) {
            case 5:
                activity.app.setShareValues(PrefKeys.HAS_UPDATE_KEY, false);
                break;
            case 6:
                activity.app.setShareValues(PrefKeys.HAS_UPDATE_KEY,
                        true);
                break;
            case 7:
                activity.app.setShareValues(PrefKeys.HAS_UPDATE_KEY, true);
                break;
        }
    }
}
