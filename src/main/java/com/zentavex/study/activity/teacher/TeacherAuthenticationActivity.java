/*
 * Manages a teacher's verification photos. onCreate requests the current user's "authImage" list
 * through AuthImagesCallback, and AuthImageAdapter shows the images in a grid. A photo taken with
 * the camera or picked from the gallery comes back in onActivityResult, which crops it with
 * AvatarPicker, saves the crop and uploads it with the user token. AuthUploadHandler receives the
 * upload result.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.util.AvatarPicker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的工作室—教师认证
 */
public class TeacherAuthenticationActivity extends BaseActivity {
	public static final int NO_SD_CARD = -1;
	private final static int REQUEST_CAMERA = 1;
	private final static int REQUEST_GALLERY = 2;
	private final static int REQUEST_CROP = 3;
	/**
	 * One fixed file under external storage, used as the camera output and the crop source;
	 * because the field is static, every instance shares this path.
	 */
	public static File authAvatarFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()+"/zentavex/auth_avatar.png");
	int pendingType;
	private GridView authGrid;
	AuthImageAdapter authAdapter;
	AvatarPicker picHelper;
	private ArrayList<ImageFile> imageFiles;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workroom_teacher_authentication_layout);
		// initData must come before initViews, which puts authAdapter on the grid.
		initData();
		initViews();
		submitAuth();
	}

	private void initData() {
		picHelper = new AvatarPicker(this,authAvatarFile);
		imageLoader = ImageCacheManager.getInstance(TeacherAuthenticationActivity.this).getImageLoader();
		imageFiles = new ArrayList<ImageFile>();
			authAdapter = new AuthImageAdapter(this, imageFiles);

	}

	private void initViews() {
		initTitleBar(R.string.workroom_teacher_authentication);
		titleBar.link(this);
		titleBar.addRightTextView(getString(R.string.save),
				R.drawable.province_select_bg, new SaveAuthClickListener(this));
		authGrid = (GridView) UIUtil.find(this, R.id.auth_gv);
		authGrid.setOnItemClickListener(new AuthItemClickListener(this));
		authGrid.setAdapter(authAdapter);
	}
	
	public Handler uploadHandler = new AuthUploadHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every case, including the call to super, runs only for RESULT_OK, so cancelled picks do
		// nothing here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case NO_SD_CARD:
				showToast("没有检测到SD卡");
				break;
			case REQUEST_CAMERA:
				/**
				 * 拍摄照片，进行裁切
				 */
				picHelper.cropPic(Uri.fromFile(authAvatarFile),150);
				break;
			case REQUEST_GALLERY:
				/**
				 * 从相册选择照片进行裁剪
				 */
				if (data != null) {
					// The gallery returns the chosen image's URI in data.
					picHelper.cropPic(data.getData(),150);
				}

				break;
			case REQUEST_CROP:
				if (data != null) {
					picHelper.savePic(data);
					Map<String, String> params = new HashMap<String, String>();
					// Reads the token from the application, so a token must already be stored.
					params.put(RequestKeys.TOKEN, application.getToken().getToken());
					picHelper.uploadPic(ApiUrls.UPLOAD_AUTH_IMAGE,
							params,uploadHandler);
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	private void submitAuth() {

		Map<String, String> params = new HashMap<String, String>();
		// The uid is turned into a string by concatenation.
		params.put(RequestKeys.UID, "" + application.getCurrentUser().getUid());
		params.put(RequestKeys.IMAGE_TYPE, "authImage");
		RequestSender.sendRequest(this, ApiUrls.IMAGE_LIST,
				new AuthImagesCallback(this),
				new AuthImagesTypeToken(this).getType(), params);
	}
	
}
