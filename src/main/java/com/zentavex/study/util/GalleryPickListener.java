/*
 * Handles the gallery button: closes the picker's dialog and opens an image picker over external
 * storage, whose result returns to the picker's activity under REQUEST_GALLERY.
 */
package com.zentavex.study.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.umeng.socialize.facebook.controller.utils.ToastUtil;

class GalleryPickListener implements View.OnClickListener{

    final AvatarPicker picker;

    GalleryPickListener(AvatarPicker picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.photoDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try{
            picker.activity.startActivityForResult(intent, AvatarPicker.REQUEST_GALLERY);
        } catch (ActivityNotFoundException e){
            // When no app handles ACTION_PICK, a toast says no gallery app was found and nothing
            // else happens.
            ToastUtil.showToast(picker.activity, "您的系统没有找到相册软件！");
        }
    }
}
