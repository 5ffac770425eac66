/*
 * Lets a user choose, crop, save and upload a square avatar image. showPhotoDialog builds a dialog
 * whose buttons hand this picker to listener objects, which launch activities under the request
 * codes below. The cropped bitmap is written to avatarFile by savePic. uploadPic stores the URL,
 * parameters and handler in fields and starts an UploadTask thread, which reads them and posts the
 * server response back through the handler.
 */
package com.zentavex.study.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.tools.util.BitmapUtil;
import com.tools.widget.CustomDialog;

import java.io.File;
import java.util.Map;

public class AvatarPicker{

    // 请求码
    public static final int NO_REQUEST = -1;
    /**
     * Request codes passed to startActivityForResult, so the results of the capture, gallery and
     * crop steps can be told apart.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Null until showPhotoDialog runs; the dialog listeners dismiss it, so they must only fire
     * from a dialog that has been shown.
     */
    public Dialog photoDialog;

    private Bitmap avatarBitmap;

    String uploadUrl;

    Map<String, String> uploadParams;

    Handler uploadHandler;

    Activity activity;

    File avatarFile;

    public AvatarPicker(Activity activity, File avatarFile) {
        this.activity = activity;
        this.avatarFile = avatarFile;
    }

    public void showPhotoDialog() {
        // 自定义的dialog
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
        // 获取inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        View photoView = inflater.inflate(R.layout.personal_update_avatar_dialog, null);
        // 拍照
        TextView captureBtn = (TextView) photoView.findViewById(R.id.dialog_capture);
        captureBtn.setOnClickListener(new CaptureClickListener(this));
        // 从相册选取
        TextView galleryBtn = (TextView) photoView.findViewById(R.id.dialog_gallery);
        galleryBtn.setOnClickListener(new GalleryPickListener(this));
        // 取消按钮
        TextView cancelBtn = (TextView) photoView.findViewById(R.id.dialog_cancel);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        // 创建dialog
        photoDialog = dialogBuilder.setContentView(photoView).create();
        photoDialog.show();
    }

    /**
     * 对图片进行裁剪
     *
     * @param uri
     */
    public void cropPic(Uri uri, int avatarSize) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // 设置裁剪图片宽高
        intent.putExtra("outputX", avatarSize);
        intent.putExtra("outputY", avatarSize);

        // Asks the crop activity to return the result as a bitmap in the data extra, which savePic
        // reads; the 1:1 aspect with avatarSize outputs gives, for example, 200 gives a 200x200
        // square.
        intent.putExtra("return-data", true);

        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    //捕获截取的图片
    public void savePic(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            avatarBitmap = (Bitmap) extras.getParcelable("data");
            // Saved as PNG at quality 100, then the bitmap is recycled, so avatarBitmap must not
            // be drawn afterwards.
            BitmapUtil.saveBitmap(avatarBitmap, avatarFile, 100, "png");
            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
                avatarBitmap.recycle();
            }
        }
    }

    public void uploadPic(String url, Map<String, String> params, Handler handler) {
        this.uploadUrl = url;
        this.uploadParams = params;
        this.uploadHandler = handler;
        // The fields are assigned before Thread.start, which makes them visible to the new thread.
        new Thread(new UploadTask(this)).start();
    }
}
