/*
 * Runs the profile settings screen: it shows the current user's nickname and avatar and routes
 * taps to avatar change, nickname edit, QR code and password change. The avatar flow runs through
 * onActivityResult. A camera or gallery result is cropped at size 150, and a crop result is saved
 * and uploaded with the stored uid and token, reporting back to the upload handler. avatarFile is
 * a fixed path on external storage, and it is set before initData because the picker is built with
 * it.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.User;
import com.zentavex.study.util.AvatarPicker;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalSettingActivity extends BaseActivity {
	/**
	 * Checked as a request code in onActivityResult, and reached only when the result is
	 * RESULT_OK.
	 */
	public static final int NO_SDCARD_RESULT = -1;
	private static final int REQ_CAMERA = 1;
	private static final int REQ_GALLERY = 2;
	private static final int REQ_CROP = 3;
	private static final int REQ_NICKNAME = 6;
	private TitleBarView titleBar;

	CircleImageView avatarView;
	private RelativeLayout nicknameLayout;
	private RelativeLayout qrcodeLayout;
	private RelativeLayout alterPwdLayout;
	private TextView nicknameText;
	private TextView pwdText;
	private File avatarFile;
	private AvatarPicker picHelper;
	private User user;
	public Handler handler = new AvatarUploadHandler(this);

	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_setting_layout);
		// Must be assigned before initData, which constructs the AvatarPicker with this file. The
		// camera branch later crops from this same file's URI.
		avatarFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()+ "/zentavex/zentavex_avatar.png");
		initData();
		initViews();
	}

	private void initData() {
		user = application.getCurrentUser();
		imageLoader = ImageCacheManager.getInstance(this).getImageLoader();
		picHelper = new AvatarPicker(this, avatarFile);
	}

	private void initViews() {
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.personal_setting_title);
		titleBar.link(this);

		avatarView = (CircleImageView) UIUtil.find(this, R.id.user_avatar);
		nicknameText = (TextView) UIUtil.find(this, R.id.user_nickname);
		pwdText = (TextView) UIUtil.find(this, R.id.user_pwd);
		nicknameLayout = (RelativeLayout) UIUtil.find(this, R.id.nickname_layout);
		qrcodeLayout = (RelativeLayout) UIUtil.find(this, R.id.qrcode_layout);
		alterPwdLayout = (RelativeLayout) UIUtil.find(this, R.id.alter_pwd_layout);

		nicknameText.setText(user.getNick());
		imageLoader.displayImage(user.getAvatar(), avatarView);

		// For user type 9, the nickname, QR code and password rows are made non-clickable.
		if (user.getUserType() == 9) {
			nicknameLayout.setClickable(false);
			qrcodeLayout.setClickable(false);
			alterPwdLayout.setClickable(false);
		}
	}

	/**
	 * Nothing runs unless resultCode is RESULT_OK, and the superclass call is skipped too in that
	 * case. Gallery and crop results tolerate null data, while the nickname branch expects data to
	 * carry a nickname extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//返回成功时应用
		if (resultCode == RESULT_OK) {
			//根据requestCode的不同对不同的数据进行解析
			switch (requestCode) {
			case NO_SDCARD_RESULT:
				showToast("没有检测到SD卡");
				break;
			case REQ_CAMERA:
				// Crops from avatarFile's URI rather than from data.
				picHelper.cropPic(Uri.fromFile(avatarFile), 150);
				break;
			case REQ_GALLERY:
				if (data != null) {
					picHelper.cropPic(data.getData(), 150);
				}
				break;
			case REQ_CROP:
				if (data != null) {
					picHelper.savePic(data);
					Map<String, String> uparams = new HashMap<String, String>();
					// The uid is read from shared preferences as an int and sent as text; the
					// token comes from the application's current token object.
					uparams.put(ParamKeys.UID_PARAM, "" + application.getShareIntValues(PrefKeys.UID_KEY));
					uparams.put(ParamKeys.TOKEN_PARAM, application.getToken().getToken());
					picHelper.uploadPic(ApiUrls.USER_SAVE_PROFILE_URL, uparams, handler);
				}
				break;
			case REQ_NICKNAME:
				nicknameText.setText(data.getStringExtra("nickname"));
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Dispatches by view id. The nickname row starts a child activity for REQ_NICKNAME with the
	 * current text as oldNickname, so the returned nickname extra arrives in onActivityResult. The
	 * QR code and password screens are started without a result.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.user_avatar) {
			picHelper.showPhotoDialog();
		} else if (id == R.id.nickname_layout) {
			Intent intent = new Intent(this, AlterNicknameActivity.class);
			intent.putExtra("oldNickname", nicknameText.getText().toString());
			startActivityForResult(intent, REQ_NICKNAME);
		} else if (id == R.id.qrcode_layout) {
			Intent intent = new Intent(this, QRCodeActivity.class);
			startActivity(intent);
		} else if (id == R.id.alter_pwd_layout) {
			Intent intent = new Intent(this, AlterPasswordActivity.class);
			startActivity(intent);
		}
	}
}
