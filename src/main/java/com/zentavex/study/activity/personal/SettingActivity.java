/*
 * Runs the app settings screen: it shows the total cache size, an update badge and a logout entry,
 * and dispatches taps to rating, feedback, guide, cache clearing, update check, about and logout.
 * In onCreate the cache size is computed before the views, so the text can show it; the feedback
 * agent is then synced and user info is refreshed on a new thread. Logout sends a request whose
 * callback receives this activity. clearLocalUserInfo resets the stored login values and deletes
 * the saved user detail file.
 */
package com.zentavex.study.activity.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.CacheUtils;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.CustomDialog;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends BaseActivity{
	CustomDialog dialog;
	private TitleBarView titleBar;
	private TextView cacheSizeText;
	private CheckBox pushCheckBox;
	private CheckBox soundCheckBox;
	private long cacheSize;
	FeedbackAgent feedbackAgent;
	private ImageView updateNotice;
	TextView loginOutText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_setting_layout);
		calculateCacheSize();
		initViews();
		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
		feedbackAgent.openAudioFeedback();
		feedbackAgent.openFeedbackPush();
		new Thread(new UpdateUserInfoRunnable(this)).start();
	}
	
	/**
	 * Adds the external cache to the internal cache only when external storage is mounted; for
	 * example, 2 MB and 3 MB give 5 MB. Any exception is printed and leaves cacheSize at whatever
	 * was summed so far, which is zero if the first call failed.
	 */
	private void calculateCacheSize(){
		try {
			//计算内部缓存大小
			cacheSize = CacheUtils.getFolderSize(this.getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//SD卡存在，则计算SD卡缓存并加上内部缓存
				cacheSize += CacheUtils.getFolderSize(this.getExternalCacheDir());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(){
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.setting_title);
		titleBar.link(this);
		
		cacheSizeText = (TextView) UIUtil.find(this, R.id.cache_size);
		cacheSizeText.setText(CacheUtils.getFormatSize(cacheSize));
		loginOutText = (TextView) UIUtil.find(this, R.id.login_out);
		updateNotice = (ImageView) UIUtil.find(this, R.id.update_notice);
		// The badge is visible only when the stored update flag is true.
		if(application.getShareBooleanValues(PrefKeys.HAS_UPDATE_KEY)){
			updateNotice.setVisibility(View.VISIBLE);
		}else{
			updateNotice.setVisibility(View.GONE);
		}
		setLoginstatus();
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.evaluate_item) {
			//应用市场评价
			try{
				// Builds a market URI with this app's package name. If no app can handle it,
				// startActivity throws ActivityNotFoundException and a toast is shown instead.
				Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(intent);
			}catch(ActivityNotFoundException e){
				showToast("您的手机上未发现应用市场！");
			}
		} else if (id == R.id.feedback_item) {
			//用户反馈
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (id == R.id.guide_item) {
			//新手指引
			Intent intent = new Intent(this, NoviceGuideActivity.class);
			startActivity(intent);
		} else if (id == R.id.cache_item) {
			//清除缓存
			CacheUtils.cleanInternalCache(this);
			CacheUtils.cleanExternalCache(this);
			// Shows a plain 0 rather than a value formatted by getFormatSize, and the cacheSize
			// field is not recomputed.
			cacheSizeText.setText("0");
		}  else if (id == R.id.update_item) {
			//版本更新
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
			UmengUpdateAgent.update(this);
		} else if (id == R.id.about_item) {
			//关于我们
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}else if(id == R.id.login_out){
			// A logout request is sent only while the stored login flag is true; setLoginstatus
			// hides this row otherwise.
			if(application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)){
				//注销
				logout();
			}
		}
	}
	
	/**
	 * 注销账号
	 */
	private void logout(){
		//用户注销
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends an empty parameter map. The callback receives this activity, which exposes
		// clearLocalUserInfo and setLoginstatus as public methods.
		RequestSender.sendRequest(this, ApiUrls.LOGOUT_URL, new LogoutCallback(this), new SettingStringTypeReference(this).getType(), params);
	}
	
	/**
	 * 清除本地存储的用户信息
	 */
	public void clearLocalUserInfo(){
		// Resets each login value to false, 0, 0f or an empty string, and replaces the token and
		// the user detail with new objects. It then deletes the internal userdetail file; if the
		// file is absent, delete simply returns false.
		application.setShareValues(PrefKeys.IS_LOGIN_KEY, false);
		application.setShareValues(PrefKeys.IS_TOURIST_LOGIN_KEY, false);
		application.setShareValues(PrefKeys.UID_KEY, 0);
		application.setShareValues(PrefKeys.LOGIN_NAME_KEY, "");
		application.setToken(new Token());
		application.setShareValues(PrefKeys.TOKEN_KEY, "");
		application.setShareValues(PrefKeys.OVER_TIME_KEY, 0f);
		application.setShareValues(PrefKeys.REFRESH_TOKEN_KEY, "");
		application.setShareValues(PrefKeys.REFRESH_TIME_KEY, 0f);
		application.setUserDetail(new UserDetail());
		File file = getFileStreamPath("userdetail");
		file.delete();
	}
	
	public void setLoginstatus(){
		if(application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)){
			loginOutText.setVisibility(View.VISIBLE);
		}else{
			loginOutText.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from any child activity is passed on to this screen's caller, and the screen
		// then closes; other result codes do nothing.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
