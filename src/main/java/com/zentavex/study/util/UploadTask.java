/*
 * Runs on the thread started by AvatarPicker.uploadPic: it posts avatarFile with the picker's URL
 * and parameters, then sends the response text to the picker's handler as msg.obj.
 */
package com.zentavex.study.util;

import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

class UploadTask implements Runnable {

    final AvatarPicker picker;

    UploadTask(AvatarPicker picker){
        this.picker = picker;
    }

    @Override
    public void run() {

        // IdentityHashMap compares keys by reference, not by equals.
        IdentityHashMap<String, File> files = new IdentityHashMap<String, File>();
        Map<String, byte[]> byteDatas = new HashMap<String, byte[]>();
        files.put("avatar", picker.avatarFile);
        String response = HttpUtil.sendPostWithFile(picker.uploadUrl, picker.uploadParams, null, files);
        Message msg = picker.uploadHandler.obtainMessage();
        msg.obj = response;
        picker.uploadHandler.sendMessage(msg);
    }
}
