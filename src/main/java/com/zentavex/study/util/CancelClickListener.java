/*
 * Click listener for the cancel button of the avatar dialog; it only dismisses the picker's
 * photoDialog, which must already exist.
 */
package com.zentavex.study.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener{

    final AvatarPicker picker;

    CancelClickListener(AvatarPicker picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.photoDialog.dismiss();
    }
}
