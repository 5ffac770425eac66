/*
 * Handles the avatar upload response delivered as a message. It parses the message's JSON into
 * ReturnData<UserDetail>. On code 200 it shows a success toast, copies the returned avatar URL
 * onto the current user, redisplays the avatar view and persists the application's user detail.
 * Any other code shows only a failure toast.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.util.JsonParser;

/**
 * 头像上传完成回调.
 * 处理上传完成后头像的展示
 */
class AvatarUploadHandler extends Handler {
    final PersonalSettingActivity activity;

    AvatarUploadHandler(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the raw JSON response string; the cast fails on any other object type.
        ReturnData<UserDetail> data = JsonParser.parseJson((String) msg.obj, new AvatarUploadTypeReference(this).getType());
        if (data.code == 200) {
            activity.showToast(activity.getString(R.string.personal_avatar_upload_success));
            User tmp = activity.application.getCurrentUser();
            // On success the response must carry a detail with a user, because both getData() and
            // getUser() are dereferenced without a null check.
            tmp.setAvatar(data.getData().getUser().getAvatar());
            // 更新个人资料界面头像
            activity.imageLoader.displayImage(tmp.getAvatar(), activity.avatarView);
            // Writes under the same "userdetail" key that PersonalCoinResponseListener uses when
            // it caches the coin balance.
            DataStore.saveData("userdetail", activity.application.getUserDetail(), activity);
        } else {
            activity.showToast(activity.getString(R.string.personal_avatar_upload_fail));
        }
    }
}
